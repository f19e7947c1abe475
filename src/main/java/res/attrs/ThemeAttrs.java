package res.attrs;

public abstract class ThemeAttrs {
    /**
     * All five arrays list ids in ascending order, and textAttrs and layoutAttrs both begin with
     * 16843173.
     */
    public static final int[] textAttrs = {16843173, 16843551, 16844359, 2130903087, 2130903233};
    public static final int[] themeAttrs = {2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208};
    public static final int[] drawableAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903200, 2130903209, 2130903210,
            2130903211, 2130903403};
    public static final int[] colorAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] layoutAttrs = {16843173, 16844052};
}
