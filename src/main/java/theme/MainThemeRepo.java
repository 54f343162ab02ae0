package theme;

/**
 * The current theme colour as a plain field. ThemeManager writes it whenever it reads the theme
 * from Config, so it always holds ThemeManager.getInstance().getColor().
 */
public final class MainThemeRepo {
    public static int themeColor = 0xFF4CAF50;

    private MainThemeRepo() {
    }
}
