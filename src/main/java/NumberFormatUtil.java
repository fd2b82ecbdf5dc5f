public class NumberFormatUtil {
    public static boolean breakFlag = false;
    private static final String[] stringTable = new String[] { decode(""), decode(""), decode("") };

    // Reverses the XOR masking applied to the stored text
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 19;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 77;
                    break;
                default:
                    mask = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public static String formatNumber(double number, int precision) {
        return NumberFormatUtil.formatScaled(number, precision, 4, -4);
    }

    /**
     * Formats a double-precision number to the specified precision using
     * custom scientific notation thresholds.
     *
     * @param number        the value to format
     * @param precision     number of decimal places
     * @param maxExponent   maximum exponent before switching to scientific notation
     * @param minExponent   minimum exponent before switching to scientific notation
     * @return              formatted number as string
     */
    public static String formatScaled(double number, int precision, int maxExponent, int minExponent) {
        boolean b = breakFlag;

        if (precision == 0) {
            return "" + Math.round(number);
        }

        String numStr = number + "";
        int expIndex = numStr.indexOf("E");
        if (expIndex == -1) {
            expIndex = numStr.indexOf("e");
        }

        int exponent = 0;
        double base = 0;

        if (expIndex != -1) {
            exponent = Integer.parseInt(numStr.substring(expIndex + 1));
            base = Double.parseDouble(numStr.substring(0, expIndex));
            if (b) {
                base = Double.parseDouble(numStr);
                exponent = 0;
            }
        } else {
            base = Double.parseDouble(numStr);
        }

        // Check if base needs to be converted to scientific notation
        if (Math.abs(base) > Math.pow(10, maxExponent) || (Math.abs(base) < Math.pow(10, minExponent) && base != 0)) {
            while (Math.abs(base) < 1) {
                base *= 10;
                exponent--;
                if (b) { break; }
            }
            while (Math.abs(base) >= 10) {
                base /= 10;
                exponent++;
                if (b) { break; }
            }
        }

        // Apply rounding
        if (base != 0) {
            base = Math.round(base * Math.pow(10, precision)) / Math.pow(10, precision);
        }

        String formatted = base + "";

        if (exponent != 0) {
            formatted = formatted + "E" + exponent;
        }

        // Truncate to precision
        if (indexOfExponent(formatted) == -1 && formatted.indexOf('.') != -1) {
            if (formatted.length() - formatted.indexOf('.') - 1 > precision) {
                formatted = formatted.substring(0, formatted.indexOf('.') + precision + 1);
            }
        }

        // Handle trailing zeros
        int dotIndex = formatted.indexOf('.');
        if (indexOfExponent(formatted) == -1) {
            if (dotIndex != -1) {
                if (dotIndex < formatted.length() - 1) {
                    boolean allZeros = true;
                    int i = dotIndex + 1;
                    while (i < formatted.length()) {
                        if (formatted.charAt(i) != '0') {
                            allZeros = false;
                        }
                        i++;
                        if (b) { break; }
                    }
                    if (allZeros) {
                        formatted = formatted.substring(0, dotIndex + 1);
                        for (int j = 0; j < precision; j++) {
                            formatted = formatted + "0";
                            if (b) { break; }
                        }
                    }
                }
            }
        }

        // Normalize the mantissa if it is larger than 9.9999
        int eIndex = indexOfExponent(formatted);
        double rounded;

        if (eIndex != -1) {
            try {
                rounded = Double.parseDouble(formatted.substring(0, eIndex));
                exponent = Integer.parseInt(formatted.substring(eIndex + 1, formatted.length()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return formatted;
            }

            if (Math.abs(rounded) > 9.9999) {
                while (Math.abs(rounded) >= 9.9999) {
                    rounded /= 10;
                    exponent++;
                    if (b) { break; }
                }
                formatted = roundToPrecision(rounded) + "E" + exponent;
            }
        }

        return formatted;
    }

    /**
     * Rounds a double to the fewest decimal places that keep it within
     * 0.00001 of the original value. Values with fewer than six decimal
     * places are returned unchanged.
     *
     * @param value the value to round
     * @return rounded value
     */
    public static double roundToPrecision(double value) {
        boolean b = breakFlag;

        String str = "" + value;
        int decimalIndex = str.indexOf('.');
        int decimalLength = str.length() - decimalIndex - 1;

        if (decimalLength < 6) return value;

        double result = 0;
        int i = 0;

        do {
            try {
                result = Double.parseDouble(formatNumber(value, i));
            } catch (NumberFormatException e) {
                System.out.println(stringTable[1] + value + stringTable[2] + i + stringTable[0]);
                if (!b) { return result; }
            }
            i++;
        } while (Math.abs(value - result) > 0.00001);

        return result;
    }

    /**
     * Removes all spaces from a string.
     *
     * @param input string to process
     * @return string without spaces
     */
    public static String stripSpaces(String input) {
        boolean b = breakFlag;

        String result = "";
        int i = 0;

        while (i < input.length()) {
            if (input.charAt(i) != ' ') {
                result = result + input.charAt(i);
            }
            i++;
            if (b) { break; }
        }

        return result;
    }

    /**
     * Checks if the given character is a digit (0-9).
     *
     * @param ch character to check
     * @return true if digit
     */
    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * Returns the index of the exponent symbol (E or e) in a number string.
     *
     * @param numStr number string
     * @return index of 'e' or 'E', or -1 if not found
     */
    public static int indexOfExponent(String numStr) {
        int eIndex = numStr.indexOf('e');
        if (eIndex == -1) {
            eIndex = numStr.indexOf('E');
        }
        return eIndex;
    }
}
