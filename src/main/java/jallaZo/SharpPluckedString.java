package jallaZo;

import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;

/** A bright plucked string: the delay loop of Plucker, excited by a short sharp noise burst and damped less in the loop. */
public class SharpPluckedString extends Plucker
{
	public SharpPluckedString() { this(Synth.getSharedContext()); }

	public SharpPluckedString(SynthContext synthContext)
	{
		super(synthContext);
		// duration/value pairs: a burst of one millisecond
		envelope = new SynthEnvelope(synthContext, new double[]{
			0.0001, 1.0,
			0.001, 0.0
		});
		envelope.setSustainLoop(-1, -1);
		envelope.setReleaseLoop(-1, -1);
		// less averaging in the loop filter keeps the high partials
		flt1o1z.A0.set(0, 0.8);
		flt1o1z.A1.set(0, 0.2);
	}
}
