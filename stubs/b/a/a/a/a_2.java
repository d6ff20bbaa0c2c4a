// A small working replacement for the letter avatar's palette: a() picks one of its colours.
package b.a.a.a;

import java.util.Random;

public final class a_2 {
    public static final a_2 b = new a_2(0xFFD32F2F, 0xFF7B1FA2, 0xFF1976D2, 0xFF00796B, 0xFF388E3C, 0xFFE64A19, 0xFF455A64);
    private final int[] colors;
    private final Random random = new Random();

    private a_2(int... colors) {
        this.colors = colors;
    }

    public int a() {
        return colors[random.nextInt(colors.length)];
    }
}
