#!/usr/bin/env bash
# Run by pom.xml: unzips the AARs that Maven lists in target/aars-*.txt (classes into target/classes,
# test-only ones into target/test-aar-classes, which surefire does not scan), runs aapt over the app's
# and the libraries' res (R.java, target/resources.ap_) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$PWD T=$PWD/target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

res=(-S "$ROOT/src/main/res") pkgs=() n=0
unpack() { # $1 list file, $2 dir receiving the classes
  local aars f d j
  IFS=: read -r -a aars < "$1" || true
  for f in "${aars[@]}"; do
    n=$((n + 1)); d=$T/aar/$(printf %03d $n)-$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    if [ "$2" = "$T/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res"); pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
    fi
  done
}
unpack "$T/aars-main.txt" "$T/classes"
unpack "$T/aars-test.txt" "$T/test-aar-classes"

# App res first (wins), then library res; R.java for the app and each library package.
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
