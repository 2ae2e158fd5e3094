/* Stand-in for JSyn's SynthException, written from VisibleMusic's calls: unchecked, as its callers use it. */
package com.softsynth.jsyn;

public class SynthException extends RuntimeException
{
}
