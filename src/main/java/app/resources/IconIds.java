/*
 * Holds four int constants that callers inline when compiled, so changing one means recompiling
 * them.
 */
package app.resources;

/**
 * Resource ids.
 */
public final class IconIds {
	public final static int drawableStart = 2130837505;
	public final static int drawableEnd = 2130837506;
	public final static int drawableSelected = 2130837528;
	public final static int drawablePressed = 2130837529;
}
