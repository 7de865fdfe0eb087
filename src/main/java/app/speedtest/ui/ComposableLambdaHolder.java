package app.speedtest.ui;

/**
 * Both instances are built once when the class loads and shared by every use.
 */
public abstract class ComposableLambdaHolder {
    public static final U.a_2 composableLambdaOne = new U.a_2(1119655355, false, ListItemContent.PLAIN);
    public static final U.a_2 composableLambdaTwo = new U.a_2(-1291121485, false, ListItemContent.FILLED);
}
