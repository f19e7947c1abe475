/*
 * Holds arrays of attribute ids, mixing android.R.attr entries with app-local numeric ids, grouped
 * for color state list items, font families, single font entries, gradients and gradient stops.
 */
package res.attrs;

public abstract class ThemeAttrs {
    /**
     * All five arrays list ids in ascending order, and colorStateListItemAttrs and
     * gradientColorItemAttrs both begin with android.R.attr.color.
     */
    public static final int[] colorStateListItemAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130903087, 2130903233};
    /**
     * This array has no framework attributes; all seven entries are numeric ids.
     */
    public static final int[] fontFamilyAttrs = {2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208};
    public static final int[] fontFamilyFontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings, 2130903200, 2130903209, 2130903210, 2130903211, 2130903403};
    /**
     * Twelve framework ids covering gradient colors, centers, radius, type, tile mode and start
     * and end coordinates.
     */
    public static final int[] gradientColorAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX,
            android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
            android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    public static final int[] gradientColorItemAttrs = {android.R.attr.color, android.R.attr.offset};
}
