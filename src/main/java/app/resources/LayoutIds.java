/*
 * Holds one int constant, which callers inline when compiled.
 */
package app.resources;

/**
 * Resource ids.
 */
public final class LayoutIds {
	public final static int menuRoot = 2131689473;
}
