#!/usr/bin/env bash
# Makes Maven-resolved Android AARs usable by a plain javac + Robolectric build (run by pom.xml).
# In : target/aars-main.txt, target/aars-test.txt  (':'-separated .aar paths in Maven's resolution
#      order, written by maven-dependency-plugin:build-classpath)
# Out: AAR classes unzipped into target/classes (main AARs) and target/test-aar-classes (test-only AARs,
#      on the test class path but not scanned for tests);
#      R.java for the app + each library package in target/generated-sources/aapt;
#      target/resources.ap_ ; target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD T=$PWD/target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
unz() { # ZIP DIR (absolute paths); falls back to the JDK's jar tool when unzip is missing
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}

rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

res=(-S "$ROOT/src/main/res") pkgs=() n=0
unpack() { # $1 list file, $2 dir receiving the classes
  local aars f d j
  IFS=: read -r -a aars < "$1" || true
  for f in "${aars[@]}"; do
    n=$((n + 1)); d=$T/aar/$(printf %03d $n)-$(basename "$f" .aar)
    unz "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unz "$j" "$2"; fi
    done
    if [ "$2" = "$T/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res"); pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
    fi
  done
}
unpack "$T/aars-main.txt" "$T/classes"
unpack "$T/aars-test.txt" "$T/test-aar-classes"

# One aapt v1 run: app res first (wins), then library res in Maven order; R.java for the app
# package plus every library package that has resources.
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$FRAMEWORK" ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/aapt" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg_of "$ROOT/src/main/AndroidManifest.xml")
PROPS
