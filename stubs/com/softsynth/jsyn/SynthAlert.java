/* Stand-in for JSyn's SynthAlert, written from VisibleMusic's calls: it prints the error instead of showing a dialog. */
package com.softsynth.jsyn;

import java.awt.Component;

public class SynthAlert
{
	public static void showError(Exception e)
	{
		System.err.println("JSyn error: " + e);
	}

	public static void showError(Component parent, Exception e)
	{
		showError(e);
	}
}
