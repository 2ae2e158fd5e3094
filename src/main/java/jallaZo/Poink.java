package jallaZo;

import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;

/** A short pitched blip whose pitch drops: the sine of SweepUp, its frequency envelope falling instead of rising. */
public class Poink extends SweepUp
{
	public Poink() { this(Synth.getSharedContext()); }

	/** Construct a synthesis patch for this note. */
	public Poink( SynthContext context )
	{
		super( context );

		// duration/value pairs: a quick attack, then a short decay
		envelope = new SynthEnvelope( context, new double []{
			0.002,1.0,
			0.04,0.5,
			0.12,0.0
		} );
		envelope.setSustainLoop( -1, -1 );
		envelope.setReleaseLoop( -1, -1 );
		// frequency factor: starts an octave above the note and drops onto it
		envelope2 = new SynthEnvelope( context, new double []{
			0.001,2.0,
			0.06,1.0
		} );
		envelope2.setSustainLoop( -1, -1 );
		envelope2.setReleaseLoop( -1, -1 );
		// no vibrato
		modDepth.set( 0, 0.0 );
	}
}
