/* Stand-in for JavaView's PvDisplayIf, written from VisibleMusic's calls. */
package jv.project;

public interface PvDisplayIf
{
	/** 0: the display only shows, 6: a click picks. */
	void setMajorMode(int mode);
}
