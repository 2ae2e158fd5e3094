/* Stand-in for JavaView's PsUpdateIf, written from VisibleMusic's calls: an object that is told of an event. */
package jv.object;

public interface PsUpdateIf
{
	boolean update(Object event);
}
