/*
 * Holds two int constants, which callers inline when compiled.
 */
package app.resources;

/**
 * Resource ids.
 */
public final class ViewIds {
	public final static int identityFirst = 2131361794;
	public final static int identitySecond = 2131361808;
}
