/*
 * Scores a QR module matrix, where 1 marks a dark cell, under four penalty rules: same-color runs
 * along rows and columns, solid 2x2 blocks, finder-like patterns and dark/light imbalance. Each
 * scorer reads the matrix's backing array directly and returns its own point total, so the totals
 * are independent and can be added together. isMaskedCell separately reports whether mask pattern
 * 0 to 7 selects a given cell.
 */
package unnamed;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class QrMaskPenalty {
    /**
     * Rows are scanned first and then columns, so one cell can count toward both a horizontal and
     * a vertical run.
     */
    public static int getRunPenalty(ByteMatrix matrix) {
        return getRunPenaltyAlong(matrix, true) + getRunPenaltyAlong(matrix, false);
    }

    // Counts 2x2 blocks of a single color, 3 points each.
    public static int getBlockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        // Both loops stop one short of the edge because each block also reads the cell to the
        // right and the one below. Overlapping blocks each count, so a solid 3x2 area scores 2
        // blocks, or 6 points.
        for (int i = 0; i < height - 1; i++) {
            byte[] arrayi = array[i];
            for (int j = 0; j < width - 1; j++) {
                int value = arrayi[j];
                if (value == arrayi[j + 1] && value == array[i + 1][j] && value == array[i + 1][j + 1]) {
                    penalty++;
                }
            }
        }
        return 3 * penalty;
    }

    // Counts 1:1:3:1:1 finder-like patterns with four light cells on one side, 40 points each.
    public static int getFinderPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y];
                // a is the seventh cell of the pattern, and the a < width test comes first so the
                // cell reads never run past the row. The light margin is the four cells before x
                // or the four after a. At x = 0 the left range clips to empty and counts as light.
                int a = x + 6;
                if (a < width &&
                        arrayY[x] == 1 &&
                        arrayY[x + 1] == 0 &&
                        arrayY[x + 2] == 1 &&
                        arrayY[x + 3] == 1 &&
                        arrayY[x + 4] == 1 &&
                        arrayY[x + 5] == 0 &&
                        arrayY[a] == 1 &&
                        (isEmptyRowRange(arrayY, x - 4, x) || isEmptyRowRange(arrayY, x + 7, x + 11))) {

                    penalty++;
                }
                // The same test runs down column x, with b as the pattern's last row.
                int b = y + 6;
                if (b < height &&
                        array[y][x] == 1 &&
                        array[y + 1][x] == 0 &&
                        array[y + 2][x] == 1 &&
                        array[y + 3][x] == 1 &&
                        array[y + 4][x] == 1 &&
                        array[y + 5][x] == 0 &&
                        array[b][x] == 1 &&
                        (isEmptyColumnRange(array, x, y - 4, y) || isEmptyColumnRange(array, x, y + 7, y + 11))) {
                    penalty++;
                }
            }
        }
        return penalty * 40;
    }

    private static boolean isEmptyRowRange(byte[] arrayY, int min, int max) {
        // Clamping keeps only the in-range cells, so a range lying wholly outside the row is
        // treated as empty.
        min = Math.max(min, 0);
        max = Math.min(max, arrayY.length);
        for (int i = min; i < max; i++) {
            if (arrayY[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEmptyColumnRange(byte[][] array, int x, int min, int max) {
        min = Math.max(min, 0);
        // array.length is the row count, so the column range is clipped by the matrix height.
        max = Math.min(max, array.length);
        for (int i = min; i < max; i++) {
            if (array[i][x] == 1) {
                return false;
            }
        }
        return true;
    }

    // Penalizes a dark-cell ratio away from 50%: 10 points for each full 5% step of deviation.
    public static int getBalancePenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int black = 0;
        for (int i = 0; i < height; i++) {
            byte[] rowArray = array[i];
            for (int j = 0; j < width; j++) {
                if (rowArray[j] == 1) {
                    black++;
                }
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        // Twice the dark count minus the total is the deviation from half, doubled, so times 10
        // over total gives whole 5% steps, truncated by integer division. Example: 62 dark out of
        // 100 gives 24, then 240 / 100 = 2, so 20 points.
        return Math.abs((black << 1) - total) * 10 / total * 10;
    }

    // Returns whether the given mask pattern applies to the cell at (j, i).
    static boolean isMaskedCell(int maskPattern, int j, int i) {
        int z;
        switch (maskPattern) {
            case 0: {
                // + binds tighter than &, so this takes the parity of i + j. The same precedence
                // applies in patterns 4, 6 and 7.
                z = i + j & 1;
                break;
            }
            case 1: {
                z = i & 1;
                break;
            }
            case 2: {
                z = j % 3;
                break;
            }
            case 3: {
                z = (i + j) % 3;
                break;
            }
            case 4: {
                z = i / 2 + j / 3 & 1;
                break;
            }
            case 5: {
                int temp = i * j;
                z = (temp & 1) + temp % 3;
                break;
            }
            case 6: {
                int temp = i * j;
                z = (temp & 1) + temp % 3 & 1;
                break;
            }
            case 7: {
                z = i * j % 3 + (i + j & 1) & 1;
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
            }
        }
        // Every pattern yields 0 when both coordinates are 0, so that cell is selected by all
        // eight masks.
        return z == 0;
    }

    /**
     * Apply mask penalty rule 1 and return the penalty. Find repetitive cells with the same color
     * and give penalty to them. Example: 00000 or 11111.
     */
    private static int getRunPenaltyAlong(ByteMatrix matrix, boolean horiz) {
        int count = horiz ? matrix.getHeight() : matrix.getWidth();
        int length = horiz ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();

        int total = 0;
        int previousValue;
        int value;

        // Scan the rows (horizontal) or the columns (vertical) of the matrix.

        for (int i = 0; i < count; i++) {
            int sameCount = 0;
            // With previousValue at -1 and sameCount at 0, the first cell ends with a count of 1
            // on either branch.
            previousValue = -1;
            for (int j = 0; j < length; j++) {
                if (horiz) {
                    value = array[i][j];
                } else {
                    value = array[j][i];
                }
                if (value == previousValue) {
                    sameCount++;
                } else {
                    if (sameCount >= 5) {
                        // A run of n >= 5 cells scores 3 + (n - 5): five cells give 3 and eight
                        // give 6.
                        total += 3 + (sameCount - 5);
                    }
                    sameCount = 1;
                    previousValue = value;
                }
            }
            // A run that reaches the end of the line never reaches the else branch, so it is
            // scored here.
            if (sameCount >= 5) {
                total += 3 + (sameCount - 5);
            }
        }
        return total;
    }
}
