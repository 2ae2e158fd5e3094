package jallaZo;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import jv.object.PsDebug;
import jv.object.PsUpdateIf;
import jv.project.PgGeometryIf;
import jv.project.PjProject_IP;

/**
 * The interactive-panel class handles events from GUI components added to the main project info panel.
 * If the GUI has special interactive features the listener interfaces should be implemented in the
 * interactive panel class and not in the objects panel class.
 */
public class JSynProject_IP extends PjProject_IP implements ActionListener,
                            AdjustmentListener,
							ItemListener,
							PlayerEventListener,
							PlayerTimeEventListener
{
	// Attributes of JSynProject
	protected JSynProject myJSyn;

    // GUI-Variables
    protected Panel m_pInfo;
	
    // GUI - Button
	protected Panel buttonPanel;
	protected Panel voicePanel, tempoPanel, cardPanel;
	protected Panel[] instrPanel;
	
	protected Button startButton, pauseButton, stopButton, loopButton;
	protected Choice geomChoice, vecFieldChoice;
	protected Choice voiceChoice;
	protected Choice[] instrChoice;
	protected Scrollbar[] volumeBar,panoramaBar,transposeBar;
	protected Scrollbar tempoBar;
	private Vector players = new Vector();
	protected String[] instruments;
	protected TextField tempoInfo, statusLine;
	protected TextField[] transposeInfo;
	private int numOfVoices = 4;
	private String[] instNames = new String[]{"WoodDrum",
										 "BassDrum",
										 "OpenHat",
										 "PluckedGong",
										 "Poink",
										 "HandClaps",
										 "SonarPulse",
										 "SweepUp",
										 "Sinus",
										 "SharpPluck",
										 "DampedPluck"
										 };

	//Attributes for control
	protected boolean _paused = false;
	protected boolean _playing = false;
	protected boolean _stopped = true;
	protected boolean _looped = true;
	
	private PgGeometryIf m_tempGeom;
	protected JSynPlayer musicPlayer;

    /**
     * The zero-argument default constructor.
     */
    public JSynProject_IP()
    {
	// do the general setup

	super();
	// The constructor only builds the fixed controls; the info panel m_pInfo is created later, in
	// init.
	this.addTitle("JSynTest");
	
	//GUI - Button
	buttonPanel = new Panel();
	buttonPanel.setBackground(Color.white);
	buttonPanel.setLayout(new GridLayout(1,4,5,2));
	startButton = new Button("Play");
	startButton.setBackground(Color.orange);
	startButton.addActionListener(this);
	pauseButton = new Button("Pause");
	pauseButton.setBackground(Color.orange);
	pauseButton.addActionListener(this);
	stopButton = new Button("Stop");
	stopButton.setBackground(Color.orange);
	stopButton.addActionListener(this);
	loopButton = new Button("Loop");
	loopButton.setBackground(Color.orange);
	loopButton.addActionListener(this);
	buttonPanel.add(startButton);
	buttonPanel.add(stopButton);
	buttonPanel.add(pauseButton);
	buttonPanel.add(loopButton);

	//GUI - Tempo
	tempoPanel = new Panel();
	tempoPanel.setLayout(new BorderLayout());
	tempoPanel.setBackground(Color.white);
	// Range 1..299 bpm, because an AWT Scrollbar's top value is maximum minus visible amount;
	// starts at 60.
	tempoBar = new Scrollbar(Scrollbar.HORIZONTAL,60,1,1,300);
	tempoBar.addAdjustmentListener(this);
	tempoPanel.add("West",new Label("Tempo:   "));
	tempoPanel.add("Center",tempoBar);
	tempoInfo = new TextField("  "+tempoBar.getValue()+" bpm");
	tempoInfo.setEditable(false);
	tempoPanel.add("East",tempoInfo);

  // GUI - Voice
    // voicePanel-Global
	voicePanel = new Panel();
	voicePanel.setLayout(new BorderLayout());
	voiceChoice = new Choice();
	voiceChoice.addItemListener(this);
	// CardPanel-Design
	cardPanel = new Panel();
	// The cards are named "Stimme_n", the same strings as the voiceChoice items, so
	// itemStateChanged can show a card by its item label.
	cardPanel.setLayout(new CardLayout(1,10));
	instrPanel = new Panel[numOfVoices];
	instrChoice = new Choice[numOfVoices];
	// Bars
	transposeBar = new Scrollbar[numOfVoices];
	transposeInfo = new TextField[numOfVoices];
	panoramaBar = new Scrollbar[numOfVoices];
	volumeBar = new Scrollbar[numOfVoices];

	// These four voice cards are placeholders; updateVoicePanel replaces them once a geometry with
	// voices is chosen.
	for(int i=0;i<instrPanel.length;i++)
	{
	    voiceChoice.addItem("Stimme_"+(i+1));
	    instrPanel[i] = new Panel();
	    instrPanel[i].setLayout(new GridLayout(4,2,5,5));
	    instrPanel[i].add(new Label("Instrument "+(i+1)+" :"));
	    instrChoice[i] = new Choice();
	    for(int j=0;j<instNames.length;j++)
	    {
		instrChoice[i].addItem(instNames[j]);
	    }
	    instrPanel[i].add(instrChoice[i]);
		instrPanel[i].add(new Label("Tonhöhenverschiebung "+(i+1)+" :"));
		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		transposeBar[i] = new Scrollbar(Scrollbar.HORIZONTAL,50,1,0,100);
		p.add("Center",transposeBar[i]);
		transposeInfo[i] = new TextField("2000");
		transposeInfo[i].setEditable(false);
		p.add("East",transposeInfo[i]);
		instrPanel[i].add(p);
		instrPanel[i].add(new Label("Lautstärke "+(i+1)+" :"));
		volumeBar[i] = new Scrollbar(Scrollbar.HORIZONTAL,80,1,0,100);
		instrPanel[i].add(volumeBar[i]);
		instrPanel[i].add(new Label("Panorama "+(i+1)+" :"));
		panoramaBar[i] = new Scrollbar(Scrollbar.HORIZONTAL,6,1,1,13);
		instrPanel[i].add(panoramaBar[i]);
	    cardPanel.add("Stimme_"+(i+1),instrPanel[i]);
	}
	voicePanel.add("North",voiceChoice);
	voicePanel.add("Center",cardPanel);	

	// GUI - pulldown menu for geometry and vector field choice
	Panel choosePanel = new Panel(new GridLayout(1,2,5,5));
	choosePanel.setBackground(Color.white);
	geomChoice = new Choice();
	geomChoice.addItemListener(this);
	geomChoice.setBackground(Color.white);
	vecFieldChoice = new Choice();
	vecFieldChoice.addItemListener(this);
	vecFieldChoice.setBackground(Color.white);
	choosePanel.add(geomChoice);
	choosePanel.add(vecFieldChoice);
	
	//==========================================
	statusLine = new TextField("Viel Spaß!");
	// The order of these adds sets the vertical order of the controls in the panel.
	this.addLine(10); //Abstand
	this.add(statusLine);
	this.add(new Label(""));
	this.addLine(10);
	this.add(buttonPanel);
	this.add(new Label(""));
	this.addLine(10);
	this.add(tempoPanel);
	this.add(new Label(""));
	this.addLine(10);
	this.add(voicePanel);
	this.add(new Label(""));
	this.addLine(10);
	this.add(choosePanel);
	//==========================================
	if(getClass()==JSynProject_IP.class)init();
	
    }
    /**
     * The method setParent allows to associate this interactive panel with the corresponding
     * main studio object. This method is needed in interactive panels since every GUI has to
     * report status changes to certain GUI-controllable objects, like sliders and buttons.
     * @param parent jv.object.PsUpdateIf; the associated studio object.
     */
    public void setParent(PsUpdateIf parent)
    {
		super.setParent(parent); // associate parent with this info panel.
		// The parent must be a JSynProject, otherwise this cast throws ClassCastException.
		myJSyn = (JSynProject)parent;
		this.setTitle(myJSyn.getName());
		// Relies on init having created m_pInfo, which the constructor does for this exact class.
		m_pInfo.add(myJSyn.m_import.getInfoPanel(), "Center");
		m_pInfo.validate();
    }
    
    /**The init method is creating the panel content. It is typically called by the constructor.
     * However, if an interactive panel sub class is created from which again sub panels will be created
     * then init must not be called by the constructor but by the sub panel creation method, as soon as
     * the actual populating of the panel with components is desired.
     */
    public void init() 
    {
	// setParent adds the import info panel into m_pInfo, so init must run before setParent.
	m_pInfo = new Panel();
	this.add(m_pInfo);
	super.init();
    }
    

  /* Handling of updates, e.g. if a project is clicked into the objects panel. 
   * @param  event java.lang.Object; An object identifying the update event. 
   * @see jv.object.PsUpdateIf#update(Object)
   */
	public boolean update(Object event) 
	{
		// If no parent object was set.
		if (myJSyn == null) 
		{
			PsDebug.warning("missing parent, setParent not called");
			return false;
		}
		else if (event==myJSyn)
		{

			//Update JSynProjectIP.vecFieldChoice
			//get active Geometry and already defined list of music geometries
			if (myJSyn.activeGeom!=-1) 
			{
				// activeGeom of -1 means the selected geometry has no music data, which is the
				// else branch below.
				int actgeom = myJSyn.activeGeom;
				geomChoice.removeAll();
				for (int i=0; i<myJSyn.musicGeomNames.size(); i++)
				{
					//Update JSynProjectIP.geomChoice
					geomChoice.addItem((String)myJSyn.musicGeomNames.elementAt(i));
				}
				//set geomChoice for actgeom if there is a music geometry
				int choiceind = myJSyn.geomIndizes.indexOf(new Integer(actgeom));
				// geomChoice lists music geometries only, so the geometry index is mapped through
				// geomIndizes to a position in the choice.
				geomChoice.select(choiceind);

				//Update vecFieldChoice according to already defined vecFieldNames
				vecFieldChoice.removeAll();
				Vector vecNames = myJSyn.vecFieldNames[actgeom];
				for(int i=0; i<vecNames.size(); i++)
				{
					//update vecFieldChoice
					vecFieldChoice.addItem((String)vecNames.elementAt(i));
				}
				
				//automatic selection of first Vector field in vecFieldList
				int actvec = ((Integer)myJSyn.vecIndizes[actgeom].firstElement()).intValue();
				myJSyn.activeVec = actvec;
				myJSyn.vecFieldData = myJSyn.getVecFieldData(actgeom,actvec);

				//Bildung eines Voices-Arrays zur Datengewinnung und -weiterverarbeitung
				myJSyn.voices = myJSyn.getVoices(myJSyn.geometryType[actgeom]);

			//Default-Setting for Tempo and play settings, number of players 
				tempoBar.setValue(60);
				tempoInfo.setText("  "+tempoBar.getValue()+" bpm");
				myJSyn.musicPlayer.setTempo(60);

				// The voice cards are rebuilt after voices is recomputed, because updateVoicePanel
				// reads myJSyn.voices.
				updateVoicePanel();
				
			// Set visibility GeometryComponents
				for(int i = 0; i < myJSyn.getNumGeometries(); i++) 
				{
					m_tempGeom = myJSyn.getGeometry(i);
					// Only geometries not flagged visible are touched: the active one is shown and
					// the others hidden, then each gets an update so the display refreshes.
					if(!myJSyn.geomIsVisible[i]) //visibility of all actually deselected geometries = false
					{
						if (i==actgeom)	m_tempGeom.setVisible(true);
						else m_tempGeom.setVisible(false);
						((PsUpdateIf)m_tempGeom).update(m_tempGeom);
						
					}
				}
				
			// Type 0 is a score, which is played with the buttons. Type 1 is a keyboard, which
			// sounds on a click, so only Stop stays enabled.
			switch (myJSyn.geometryType[actgeom])
				{
				case 0 : // score geometry
					statusLine.setText("Scoregeometrie - Klicke auf den play-Button!");
					startButton.setEnabled(true);
					stopButton.setEnabled(true);
					pauseButton.setEnabled(true);
					loopButton.setEnabled(true);
					myJSyn.getDisplay().setMajorMode(0);
					break;
				
				case 1 : // keyboard geometry
					statusLine.setText("Keyboardgeometrie - Klicke auf ein Element!");
					startButton.setEnabled(false);
					stopButton.setEnabled(true);
					pauseButton.setEnabled(false);
					loopButton.setEnabled(false);
					myJSyn.getDisplay().setMajorMode(6);
					break;
				}
			}
			else
			{
				statusLine.setText("Diese Geometrie ist nicht hörbar!");
				startButton.setEnabled(false);
				stopButton.setEnabled(false);
				pauseButton.setEnabled(false);
				loopButton.setEnabled(false);
				geomChoice.removeAll();
				geomChoice.addItem("");
				vecFieldChoice.removeAll();
				vecFieldChoice.addItem("");
			}
			return true;
		}
		else
			return super.update(event);

	}




    /**The actionPerformedMethod of the ActionListener Interface defines the
     * effects of clicks into pushbuttons.
     * @param e java.awt.event.ActionEvent; contains information on click event.
     */
	public void actionPerformed(ActionEvent e)
    {
		// Clicks that arrive before setParent are ignored.
		if(myJSyn==null)return;
		if(e.getSource().equals(startButton))
		{
		    myJSyn.musicPlayer.play(myJSyn.voices,
				    			    myJSyn.playerData,
									myJSyn.playerTypes,
									0);			
		}if(e.getSource().equals(pauseButton))
		{
		    myJSyn.musicPlayer.pause();
		}if(e.getSource().equals(stopButton))
		{
		    myJSyn.musicPlayer.stop();
		}if(e.getSource().equals(loopButton))
		{
		    
		    myJSyn.musicPlayer.loop(myJSyn.voices,
							        myJSyn.playerData,
									myJSyn.playerTypes,
									0);
		}
		    
    }


    
    /**The event handling of the AdjustmentListener Interface is defined here. After consulting the source
     * of the event, it follows the desired reaction.
     * @param e java.awt.event.AdjustmentEvent; contains information on event source.
     */
 	public void adjustmentValueChanged(AdjustmentEvent e)
 	{
	 	if(myJSyn==null)return;
		if(e.getSource().equals(tempoBar)){
	    tempoInfo.setText("  "+tempoBar.getValue()+" bpm");
	    myJSyn.musicPlayer.setTempo(tempoBar.getValue());
		}
	}


	/**The event handling of the ItemListener Interface is defined here. After consulting the source
	 * of the event, it follows the desired reaction.
	 * @param ie java.awt.event.ItemEvent; contains information on event source.
	*/
	public void itemStateChanged(ItemEvent ie)
 	{
	    int actgeom;

	  // choice of geometry
	    if(ie.getSource().equals(geomChoice))
		{
			int selected = geomChoice.getSelectedIndex();
			// The position in the choice maps through geomIndizes to the geometry index; update
			// then rebuilds both choices and the voice cards.
			myJSyn.activeGeom = ((Integer)myJSyn.geomIndizes.elementAt(selected)).intValue();
			update(myJSyn);
		}
	    
	  // choice of vecField
	    if(ie.getSource().equals(vecFieldChoice))
	    {
		int selected = vecFieldChoice.getSelectedIndex();
		actgeom = myJSyn.activeGeom;
		Vector v = myJSyn.vecIndizes[actgeom];
		// The position in the choice maps through vecIndizes to the vector field index of the
		// active geometry.
		int actVec = ((Integer)(v.elementAt(selected))).intValue();
		myJSyn.activeVec = actVec;
		
		//Update entire vecFieldData
		myJSyn.vecFieldData = myJSyn.getVecFieldData(actgeom,actVec);

		//update myJSyn.voices
		myJSyn.voices = myJSyn.getVoices(myJSyn.geometryType[actgeom]);

		updateVoicePanel();
	    }

	// choice of voice
	    if(ie.getSource().equals(voiceChoice))
	    {
			((CardLayout)cardPanel.getLayout()).show(cardPanel,(String)ie.getItem());
	    }
	    
	}


    /**Event handling of PlayerEventListener Interface at stop event of musicPlayer.
     */
 	public void playerStopped() 
	{
 		// The buttons are re-enabled only for score geometries; keyboard geometries keep the
 		// states set in update.
 		if(myJSyn.geometryType[myJSyn.activeGeom]==myJSyn.SCORE)
		{
			// A stop ends looping, so the next playerStarted may disable Play and Loop again.
			_looped = false;
			startButton.setEnabled(true);
			loopButton.setEnabled(true);
			stopButton.setEnabled(true);
			pauseButton.setEnabled(true);
		}
		geomChoice.setEnabled(true);
		vecFieldChoice.setEnabled(true);
		tempoBar.setEnabled(true);
		voiceChoice.setEnabled(true);
		// Assumes the voice arrays have at least playerTypes.size() entries, as built by
		// updateVoicePanel.
		for(int i=0;i<myJSyn.playerTypes.size(); i++)
		{
			instrChoice[i].setEnabled(true);
			transposeBar[i].setEnabled(true);
			volumeBar[i].setEnabled(true);
			panoramaBar[i].setEnabled(true);
		}
	}

  	/**Event handling of PlayerEventListener Interface at start event of musicPlayer.
  	 */
 	public void playerStarted(int ind) 
	{
		
		// While looping, playerLooping already set the buttons, so they are left alone here.
		if(myJSyn.geometryType[myJSyn.activeGeom]==myJSyn.SCORE&&!_looped)
		{
			startButton.setEnabled(false);
			loopButton.setEnabled(false);
			stopButton.setEnabled(true);
			pauseButton.setEnabled(true);
		}
		// Controls that change voices, tempo or playerData are locked while a player runs;
		// playerStopped unlocks them.
		geomChoice.setEnabled(false);
		vecFieldChoice.setEnabled(false);
		tempoBar.setEnabled(false);
		voiceChoice.setEnabled(false);
		for(int i=0;i<myJSyn.playerTypes.size(); i++)
		{
			instrChoice[i].setEnabled(false);
			transposeBar[i].setEnabled(false);
			volumeBar[i].setEnabled(false);
			panoramaBar[i].setEnabled(false);
		}
    }
	public void playerPaused() {
		// While looping, Play stays disabled after a pause and only Loop or Stop can resume or end
		// playback.
		if(_looped)
        {
        	startButton.setEnabled(false);
        }
        else
        {
        	startButton.setEnabled(true);			    	
        }
		loopButton.setEnabled(true);
		stopButton.setEnabled(true);
		pauseButton.setEnabled(false);
	}
	
	public void playerLooping() {
		_looped=true;
		startButton.setEnabled(false);
		loopButton.setEnabled(false);
		stopButton.setEnabled(true);
		pauseButton.setEnabled(false);
	}
	public void tick(int time, int offset) {
	}
    //////////////////////////////////////////////////////////////////////////////
    //internal methods
	public void updateVoicePanel()
	{
		// Collects each player number used by any voice element once, in first-seen order; their
		// count becomes the number of voice cards.
		players.removeAllElements();
		for(int i=0;i<myJSyn.voices.length;i++) 
		{
			for(int j=0;j<myJSyn.voices[i].length;j++) 
			{
				int player = myJSyn.voices[i][j].getPlayer();
				if(!players.contains(new Integer(player)))
					players.addElement(new Integer(player));//Liste aller verwendeten Player erstellen
			}
		}
		numOfVoices = players.size();
		voiceChoice.removeAll();

		// Old cards and arrays are discarded; new components read their start values from
		// playerData where noted.
		cardPanel.removeAll();
		instrPanel = new Panel[numOfVoices];
		instrChoice = new Choice[numOfVoices];
		transposeBar = new Scrollbar[numOfVoices];
		transposeInfo = new TextField[numOfVoices];
		panoramaBar = new Scrollbar[numOfVoices];
		volumeBar = new Scrollbar[numOfVoices];
		int instr;
		
		/* create new Panels, Choices, Scrollbars and Labels for each voice from numOfVoices
		 * and set Default-values for each playerData*/
		for(int i=0;i<numOfVoices;i++) 
		{
		    voiceChoice.addItem("Stimme_"+(i+1));
		    instrPanel[i] = new Panel();
		    instrPanel[i].setLayout(new GridLayout(4,2,5,5));
		    //Default-Einstellung:Instrumente
		    instrPanel[i].add(new Label("Instrument "+(i+1)+" :"));
		    instrChoice[i] = new Choice();
		    // Each control stores its player number as its name, and its listener parses it back
		    // to index playerData[player].
		    instrChoice[i].setName(((Integer)myJSyn.playerTypes.elementAt(i)).toString());
		    instrChoice[i].addItemListener(new ItemListener(){
		    	public void itemStateChanged(ItemEvent e) 
			    {
			    	int player = Integer.parseInt(((Choice)e.getSource()).getName());
			    	// Instruments are stored 1-based: the first entry, WoodDrum, is written as 1.
			    	myJSyn.playerData[player][0]=((Choice)e.getSource()).getSelectedIndex()+1;   
				}
			});
		    for(int j=0;j<instNames.length;j++)
		    {
			instrChoice[i].addItem(instNames[j]);
		    }
		    // The preselected instrument comes from players, while the component name comes from
		    // playerTypes.
		    instr = playerToInstr((Integer)(players.elementAt(i)));
		    instrChoice[i].select(instr);

		// update instrPanel[i]	
		    instrPanel[i].add(instrChoice[i]);
		    instrPanel[i].add(new Label("Tonhöhenverschiebung "+(i+1)+" :"));
		    Panel p = new Panel();
		    p.setLayout(new BorderLayout());
			//Default-Einstellung:Transponierung
			transposeBar[i] = new Scrollbar(Scrollbar.HORIZONTAL,2000,1,0,4001);
			transposeBar[i].setName(((Integer)myJSyn.playerTypes.elementAt(i)).toString());
	   	    transposeBar[i].addAdjustmentListener(new AdjustmentListener(){		       
	   	    public void adjustmentValueChanged(AdjustmentEvent e) 
				{
					int player = Integer.parseInt(((Scrollbar)e.getSource()).getName());
					myJSyn.playerData[player][1]=((Scrollbar)e.getSource()).getValue()-2000;
					// The player number is mapped back to its card position to find the matching
					// text field.
					int ind = myJSyn.playerTypes.indexOf(new Integer(player));
					transposeInfo[ind]
						.setText(""+(transposeBar[ind].getValue()-2000));
	    		}
	    	});
			p.add("Center",transposeBar[i]);
		    transposeInfo[i]=new TextField("+ "+(transposeBar[i].getValue()-2000));
		    transposeInfo[i].setEditable(false);
		    p.add("East",transposeInfo[i]);
		    instrPanel[i].add(p);
		//Default-Einstellung: Lautstärke
		    instrPanel[i].add(new Label("Lautstärke "+(i+1)+" :"));
			// Values 0..100 map to a volume of 0.0..1.0, for example 80 -> 0.8.
			volumeBar[i] = new Scrollbar(Scrollbar.HORIZONTAL,80,1,0,101);
			volumeBar[i].setName(((Integer)myJSyn.playerTypes.elementAt(i)).toString());
			volumeBar[i].addAdjustmentListener(new AdjustmentListener(){		       
				public void adjustmentValueChanged(AdjustmentEvent e) 
				{
					int player = Integer.parseInt(((Scrollbar)e.getSource()).getName());
					myJSyn.playerData[player][2] = ((Scrollbar)e.getSource()).getValue()/(double)100;
				}});
			instrPanel[i].add(volumeBar[i]);
		//Default - Einstellung: Panorama
			instrPanel[i].add(new Label("Panorama "+(i+1)+" :"));
			// Values 0..20 map to a pan of -1.0..1.0 by (v-10)/10. The start value is taken from
			// playerData, for example pan 0.5 -> 15.
			panoramaBar[i] = new Scrollbar(Scrollbar.HORIZONTAL,10,1,0,21);
			Integer player = (Integer)myJSyn.playerTypes.elementAt(i);
			double pan = myJSyn.playerData[player.intValue()][3];
			panoramaBar[i].setValue((int)(pan*10+10));
			panoramaBar[i].setName(player.toString());
			panoramaBar[i].addAdjustmentListener(new AdjustmentListener()
	   		{		       
		   		public void adjustmentValueChanged(AdjustmentEvent e) 
		   		{
		   			int player = Integer.parseInt(((Scrollbar)e.getSource()).getName());
		   		    myJSyn.playerData[player][3]= (((Scrollbar)e.getSource()).getValue()-10)/(double)10;
		   		}
	   		});
	   		instrPanel[i].add(panoramaBar[i]);
	   		
	   	// insert new panel into the general CardLayout-cardPanel
		   cardPanel.add("Stimme_"+(i+1),instrPanel[i]);
		}
		cardPanel.validate();
		// Adding again under the same BorderLayout constraint replaces the component in that
		// region.
		voicePanel.add("North",voiceChoice);
		voicePanel.add("Center",cardPanel);
	}
	
	
	private int playerToInstr(Integer player)
	{
		int playInt = player.intValue();
		// Equals (player-1)/12 with integer division for players from 1 upward, for example 12 ->
		// 0, 13 -> 1, 25 -> 2; the result is an index into instNames.
		return (playInt-1-(playInt-1)%12)/12;
	}

}
