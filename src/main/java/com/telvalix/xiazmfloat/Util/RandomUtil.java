package com.telvalix.xiazmfloat.Util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    // A number from min to max, both included.
    public static int getRandomNum(int min, int max) {
        // max - min + 1 must be positive or nextInt throws. For example, 3..5 calls nextInt(3) and
        // yields 3, 4 or 5.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
