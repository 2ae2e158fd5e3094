/*
 * Builds an FM bass-drum voice by wiring JSyn units: a carrier sine is frequency-modulated by a
 * second sine and also by a third sine running at a fixed multiple of the note frequency. The
 * carrier loudness follows one envelope, and the modulation depth follows another. setStage starts
 * both envelopes together and the note, or queues their release. The public mcratio and index
 * ports set the modulator's frequency ratio and depth.
 */
package jallaZo;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

public class BassDrumFM extends SynthNote
{
	SineOscillator sinOsc;
	AddUnit add;
	EnvelopePlayer envPlay;
	EnvelopePlayer envPlay2;
	SineOscillator sinOsc2;
	SynthEnvelope envelope;
	SynthEnvelope envelope2;
	MultiplyUnit mult;
	public SynthInput mcratio;
	public SynthInput index;
	MultiplyUnit mult2;
	SineOscillator sinOsc3;
	AddUnit add2;
	MultiplyUnit mult3;
	public BassDrumFM() { this(Synth.getSharedContext()); }
	public BassDrumFM(SynthContext context)
	{
		super(context);
		// Every connect on this distributor receives the same note frequency, so one port value
		// moves the carrier sum, the modulator ratio and the fixed-ratio oscillator together.
		frequency = new SynthDistributor( this, "frequency" );
		add( sinOsc = new SineOscillator( context ) );
		add( add = new AddUnit( context ) );
		add( envPlay = new EnvelopePlayer( context ) );
		add( envPlay2 = new EnvelopePlayer( context ) );
		add( sinOsc2 = new SineOscillator( context ) );
		// Values alternate duration and level, giving eight frames that end at level 0.0, so the
		// note decays to silence without a release.
		double[] envelopeData1 = { 0.004767648244147845, 0.7583333333333333, 0.008235028785346281, 0.9875, 0.05435021700118892, 0.48333333333333334, 0.042931971023461905, 0.525, 0.1089039008152963, 0.175, 0.03294011514138513, 0.12916666666666668, 0.03163984743843572, 0.0375, 0.022195329529546476, 0.0 };
		envelope = new SynthEnvelope( context, envelopeData1 );
		envelopeData1 = null;
		// Passing -1 for both loop ends sets no loop, so the player runs the frames straight
		// through.
		envelope.setSustainLoop( -1, -1 );
		envelope.setReleaseLoop( -1, -1 );
		double[] envelopeData2 = { 0.0016291223352477191, 0.9583333333333334, 0.004522839862433376, 0.775, 0.0049013119424373905, 0.2916666666666667, 0.012815859066312331, 0.0625, 0.05540921690715114, 0.0 };
		envelope2 = new SynthEnvelope( context, envelopeData2 );
		envelopeData2 = null;
		envelope2.setSustainLoop( -1, -1 );
		envelope2.setReleaseLoop( -1, -1 );
		add( mult = new MultiplyUnit( context ) );
		add( mult2 = new MultiplyUnit( context ) );
		add( sinOsc3 = new SineOscillator( context ) );
		add( add2 = new AddUnit( context ) );
		add( mult3 = new MultiplyUnit( context ) );
		frequency.connect( add.inputB );
		frequency.connect( mult.inputA );
		frequency.connect( mult3.inputA );
		frequency.setup( 0.0, 261.6263168, 3000.0 );
		addPort( amplitude = envPlay.amplitude, "amplitude" );
		amplitude.setup( 0.0, 0.5, 1.0 );
		addPort( output = sinOsc.output, "output" );
		sinOsc.phase.set( 0, -0.030566362664103508 );
		add.output.connect( add2.inputA );
		envPlay.rate.set( 0, 1.0 );
		envPlay.output.connect( sinOsc.amplitude );
		envPlay2.rate.set( 0, 1.0 );
		envPlay2.output.connect( mult2.inputA );
		sinOsc2.phase.set( 0, -0.7503716945648193 );
		sinOsc2.output.connect( add.inputA );
		// The modulator frequency also scales envelope2, so modulation depth equals envelope2 ×
		// frequency × mcratio × index. At the defaults, 261.63 × 0.6947 gives about 181.76 Hz.
		mult.output.connect( envPlay2.amplitude );
		mult.output.connect( sinOsc2.frequency );
		addPort( mcratio = mult.inputB, "mcratio" );
		mcratio.setup( 0.0, 0.6947156131384291, 20.0 );
		addPort( index = mult2.inputB, "index" );
		index.setup( 0.0, 22.296036648649608, 1.0 );
		mult2.output.connect( sinOsc2.amplitude );
		sinOsc3.phase.set( 0, -0.9976071715354919 );
		// With a fixed amplitude of 300, this oscillator adds up to ±300 Hz of extra sweep to the
		// carrier frequency, whatever the note.
		sinOsc3.amplitude.set( 0, 300.0 );
		sinOsc3.output.connect( add2.inputB );
		// Carrier frequency is the sum of frequency, the modulator output and the sinOsc3 output.
		add2.output.connect( sinOsc.frequency );
		mult3.inputB.set( 0, 1.3170000314712524 );
		// The frequency is multiplied by 1.317 here, so the default 261.63 Hz puts sinOsc3 at
		// about 344.56 Hz.
		mult3.output.connect( sinOsc3.frequency );
	}
	public void setStage( int time, int stageCode )
	{
		switch( stageCode )
		{
		case 0:
			// Clearing first makes a retrigger restart from frame 0 instead of playing after
			// frames still queued from the previous note.
			envPlay.envelopePort.clear( time );
			envPlay.envelopePort.queue( time, envelope, 0, envelope.getNumFrames(), 16 );
			envPlay2.envelopePort.clear( time );
			envPlay2.envelopePort.queueOn( time, envelope2 );
			// The note is started at the same time stamp as the queued envelopes, so the sound and
			// both envelopes begin together.
			start( time );
			break;
		// Stage 1 releases both envelopes, and any other stage code is ignored.
		case 1:
			envPlay.envelopePort.queueOff( time, envelope, true );
			envPlay2.envelopePort.queueOff( time, envelope2 );
			break;
		}
	}
}
