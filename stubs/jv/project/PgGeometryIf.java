/* Stand-in for JavaView's PgGeometryIf, written from VisibleMusic's calls. */
package jv.project;

public interface PgGeometryIf
{
	void setVisible(boolean visible);
}
