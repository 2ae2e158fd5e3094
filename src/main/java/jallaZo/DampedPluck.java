package jallaZo;

import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;

/** A plucked string that dies quickly: the delay loop of Plucker with a lower loop gain. */
public class DampedPluck extends Plucker
{
	public DampedPluck() { this(Synth.getSharedContext()); }

	public DampedPluck(SynthContext synthContext)
	{
		super(synthContext);
		multAdd.inputA.set(0, 0.98);
	}
}
