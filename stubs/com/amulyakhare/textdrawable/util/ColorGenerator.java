// Stand-in for amulyakhare TextDrawable's ColorGenerator: picks a tile colour from a palette, each
// dark enough for a white letter to read on it.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ColorGenerator {

    public static ColorGenerator DEFAULT = new ColorGenerator(Arrays.asList(
            0xff1e88e5, 0xff43a047, 0xffe53935, 0xff8e24aa, 0xfffb8c00, 0xff00897b, 0xff6d4c41,
            0xff546e7a));

    public static ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe53935, 0xffd81b60, 0xff8e24aa, 0xff5e35b1, 0xff3949ab, 0xff1e88e5, 0xff039be5,
            0xff00acc1, 0xff00897b, 0xff43a047, 0xff7cb342, 0xfff4511e, 0xff6d4c41, 0xff757575,
            0xff546e7a));

    private final List<Integer> colors;
    private final Random random = new Random(System.currentTimeMillis());

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors.get(random.nextInt(colors.size()));
    }
}
