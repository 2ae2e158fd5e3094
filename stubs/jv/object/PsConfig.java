/* Stand-in for JavaView's PsConfig, written from VisibleMusic's calls: the code base is the working folder. */
package jv.object;

import java.io.File;

public class PsConfig
{
	public static String getCodeBase()
	{
		return System.getProperty("user.dir") + File.separator;
	}
}
