/* Stand-in for JavaView's PsDebug, written from VisibleMusic's calls: messages are printed. */
package jv.object;

public class PsDebug
{
	private static boolean warning = true;

	public static void notify(String message)
	{
		System.out.println(message);
	}

	public static void warning(String message)
	{
		if (warning)
			System.err.println("Warning: " + message);
	}

	/** false silences the warnings. */
	public static void setWarning(boolean flag)
	{
		warning = flag;
	}
}
