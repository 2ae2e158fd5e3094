/*
 * Loads geometries through an import model and scans each one whose name starts with "music" for
 * vector fields whose names end in "keyboard" or "score". The first such field becomes the active
 * pair (activeGeom, activeVec). On a pick, the vertex nearest the pick ray, or the picked element,
 * is handed to the JSyn player as a play index. Player callbacks then drive the highlighting:
 * playerStarted buckets note start and stop indices into time steps, tick sets and clears tag 1
 * step by step, and playerStopped clears every tag. voices, playerData and playerTypes are read by
 * pickInitial and setShowElementList, but they are built by getVoices from the array that
 * getVecFieldData returns, so those two must run first.
 */
package jallaZo;

import com.softsynth.jsyn.Synth;

import java.applet.Applet;
import java.util.Vector;

import jv.geom.PgElementSet;
import jv.geom.PgPointSet;
import jv.geom.PgVectorField;
import jv.loader.PjImportModel;
import jv.object.PsConfig;
import jv.object.PsDebug;
import jv.project.PgGeometry;
import jv.project.PgGeometryIf;
import jv.project.PjProject;
import jv.project.PvPickEvent;
import jv.vecmath.PdVector;

/**
 * Reads music data from the vector fields of loaded geometries, plays it on pick
 * events and highlights the sounding vertices or elements while playing.
 */
public class JSynProject 
	extends 	PjProject
	implements PlayerEventListener, PlayerTimeEventListener {

	protected String fileName;
	protected PgGeometry[] m_geom;
	protected PjImportModel m_import;
	protected JSynPlayer musicPlayer;
	private PgPointSet tempGeom;

	/**
	 * Indexed like the geometry list; non-music geometries keep the default 0, which equals SCORE.
	 */
	protected int[] geometryType=new int[0];
	protected final int KEYBOARD=1; //geometryType == 1: keyboard (fixed)
	protected final int SCORE=0; //geometryType == 0: score (dynamic)	

	/**
	 * Reset to -1 on every pickInitial call and set only when a pick actually starts playback.
	 */
	protected int pickType; //pickType == 0: pick on Element (score)
	protected final int ELEMENTPICK=0;
	protected final int VERTEXPICK=1; //pickType == 1: pick on Vertex (keyboard)
	private int pickedVertex, pickedElement;

	private String vfname;

	/**
	 * Holds the indices of the "music" geometries in load order; musicGeomNames holds their short
	 * names in the same order, or a single empty string when there are none.
	 */
	protected Vector geomIndizes=new Vector();
	/**
	 * For each geometry, the indices of its keyboard or score vector fields, kept parallel to the
	 * stripped names in vecFieldNames.
	 */
	protected Vector[] vecIndizes;
	protected Vector[] vecFieldNames;
	protected Vector musicGeomNames=new Vector();

	/**
	 * -1 means nothing is active; both are set to the first matching field found while scanning.
	 */
	protected int activeGeom=-1;
	protected int activeVec=-1;

	/**
	 * False only for music geometries whose name ends in "temp"; addGeometry hides those.
	 */
	protected boolean[] geomIsVisible;

	//----Player----
	private boolean playing=false;
	private boolean paused=false;
	protected boolean looping=false;
	
	protected Vector playerTypes;	//contains instrument numbers
	/**
	 * Set by getVecFieldData as the vector dimension divided by 5; a 10-dimensional field gives 2
	 * notes per vertex or element.
	 */
	private int notesPerIndex;

	protected MyVoice[][] voices;	//score: first dimension has size 1; keyboard: one entry per index
	protected int[][] vecFieldData;	//field of notes, 6 ints per note, the last one being the play index
	protected Vector[] startIndizes;	//for each time step the indices of the notes which start playing
	protected Vector[] stopIndizes;		//for each time step the indices of the notes which stop playing
	
	/**
	 * Tick time of the last highlight update; tick redraws at most once per SHOWRATE ticks.
	 */
	private int lastTime;
	private final int SHOWRATE=50;

	private int baseType;
	/**
	 * m_time is the current show step, loops counts finished first passes, and m_offset is the
	 * tick offset that step 0 is measured from.
	 */
	private int m_time,loops,m_offset,m_index;
	private final int INSTRUMENTNUM=11;
	private final int VOICESPERINSTR=12;
	/**
	 * Rows are indexed directly by player number, so players 1 to 132 fit and row 0 is unused.
	 */
	protected double[][] playerData=new double[INSTRUMENTNUM*VOICESPERINSTR+1][4];
	// [][0]: instrument (1..11)
	// [][1]: transposition in cents
	// [][2]: amplitude
	// [][3]: spread over the instruments (-0.9..0.9)

	public JSynProject(Applet applet) {
		
		super("VisibleMusic");

		m_import = new PjImportModel();
		m_import.setTypeOfInfoPanel(PjImportModel.SMALL_INFO_PANEL);
		m_import.setParent(this);
		m_import.setCategory("Diverse/");
		m_import.setBase(PsConfig.getCodeBase() + "musicGeometries/");
		m_import.setFileName("Start.jvx");

		// Subclasses call init() themselves.
		// Therefore execute only if this class calls the constructor.
		if (this.getClass() == JSynProject.class)
			init();
	}

	public void init() {
		super.init();
	}

	public void start() {
	
		// The player only exists after start, so pickInitial relies on start having run. The info
		// panel is cast to both listener types and must implement them.
		musicPlayer=new JSynPlayer();

		musicPlayer.addPlayerTimeEventListener(this);
		musicPlayer.addPlayerEventListener(this);
		musicPlayer.addPlayerTimeEventListener((PlayerTimeEventListener) getInfoPanel());
		musicPlayer.addPlayerEventListener((PlayerEventListener) getInfoPanel());

		// Load default start geometry
		fileName = PsConfig.getCodeBase() + "musicGeometries/Diverse/Start.jvx";
		// The per-geometry arrays are sized before the loop because getMusicInformation and
		// addGeometry write into them at index i.
		if (m_import.load(fileName)) {
			int numOfGeom = m_import.getNumGeometries();
			m_geom = new PgGeometry[numOfGeom];
			geometryType=new int[numOfGeom];
			vecIndizes=new Vector[numOfGeom];
			vecFieldNames=new Vector[numOfGeom];
			geomIsVisible=new boolean[numOfGeom];
				
			for (int i=0; i<m_import.getNumGeometries(); i++) {
				// m_geom keeps clones, so a later CONFIRM_CANCEL can restore this set even after
				// import geometries were shown.
				m_geom[i]=(PgGeometry)m_import.getGeometry(i).clone();
				tempGeom=(PgPointSet)m_geom[i];
				getMusicInformation(tempGeom,i);
				addGeometry(tempGeom,i);
			}
			if (musicGeomNames.size()==0) {
				musicGeomNames.addElement("");
			}
			// Selects the first geometry that had a keyboard or score field.
			if (activeGeom!=-1) {
				selectGeometry(getGeometry(activeGeom));
			}
			update(this);
			fitDisplays();				
		} else {
			PsDebug.notify("PjModel.start(): failed loading geometry from file = "+fileName);
		}
		super.start();
		getDisplay();
		PsDebug.setWarning(false);
	}

	/**
	 * Handles only events from the import panel; anything else goes to PjProject. Each confirm
	 * branch clears the display and the active pair, then rebuilds the music tables by index.
	 */
	public boolean update(Object event) {
        if (event != null && event==m_import) {
			PsDebug.notify("PjModel.update(): user interaction in info panel of import project.");
			if (m_import.getConfirm() == PjImportModel.CONFIRM_CLICKED) {
				// On CONFIRM_CLICKED the import geometries are added uncloned and m_geom is left
				// alone, so a cancel can still bring back the previous set.
				removeGeometries();
				activeGeom=-1;
				activeVec=-1;
				// Copy loaded import geometries into current display list.
				if (m_import.getGeometry() != null) {
					int numOfGeom=m_import.getNumGeometries();
					// Resizing must come before getMusicInformation, which stores into these
					// arrays at index i.
					removeMusicInformation(numOfGeom);
					for (int i=0; i<numOfGeom; i++) {
						tempGeom=(PgPointSet)m_import.getGeometry(i);
						getMusicInformation(tempGeom,i);
						addGeometry(tempGeom,i);
					}
					if (musicGeomNames.size()==0)
						musicGeomNames.addElement("");
					if (activeGeom!=-1) {
						selectGeometry(getGeometry(activeGeom));
					}
					update(this);
					fitDisplays();
				}
			}
			else if (m_import.getConfirm() == PjImportModel.CONFIRM_CANCEL) {
				if (m_import.getGeometry() != null) {
					removeGeometries();
				}
				activeGeom=-1;
				activeVec=-1;
				if (m_geom!=null) {
					int numOfGeom=m_geom.length;
					removeMusicInformation(numOfGeom);
					for (int i=0; i<numOfGeom; i++) {
						tempGeom=(PgPointSet)m_geom[i];
						getMusicInformation(tempGeom,i);
						addGeometry(tempGeom,i);
					}
					if (musicGeomNames.size()==0)
						musicGeomNames.addElement("");
					if (activeGeom!=-1) {
						selectGeometry(getGeometry(activeGeom));
					}
					update(this);
					fitDisplays();
				}
			}
			else if (m_import.getConfirm() == PjImportModel.CONFIRM_OK) {
				if (getNumGeometries()!=0) {
					removeGeometries();
				}
				activeGeom=-1;
				activeVec=-1;
				// Copy loaded import geometries into current display list.
				if (m_import.getGeometry() != null) {
					int numOfGeom=m_import.getNumGeometries();
					m_geom=new PgGeometry[numOfGeom];
					removeMusicInformation(numOfGeom);
					for (int i=0; i<m_import.getNumGeometries(); i++) {
						m_geom[i]=(PgGeometry)m_import.getGeometry(i).clone();
						tempGeom=(PgPointSet)m_geom[i];
						getMusicInformation(tempGeom,i);
						addGeometry(tempGeom,i);
					}
					if (musicGeomNames.size()==0)
						musicGeomNames.addElement("");
					if (activeGeom!=-1) {
						selectGeometry(getGeometry(activeGeom));
					}
					update(this);
					fitDisplays();
				}
			}
			return true;
		}
		return super.update(event);
    }
    
	/**
	 * Example: a geometry named "Music_Scale_temp" drops its first five characters to give
	 * "_Scale_temp", then "Scale_temp"; the "temp" suffix hides it and leaves "Scale". A field
	 * named "Piano-MIDI-Keyboard" is lowercased and stripped to "piano-midi", then "piano". Every
	 * matching field overwrites geometryType[ind], so the last matching field decides the type for
	 * the whole geometry.
	 */
	public void getMusicInformation(PgPointSet geom, int ind) {
		// Vector fields are hidden on every geometry, music or not.
		geom.showVectorFields(false);
		if (geom.getName().toLowerCase().startsWith("music")) {
			geomIndizes.addElement(new Integer(ind));
			vecIndizes[ind]=new Vector();
			String shortName=geom.getName().substring(5);
			// Only one leading separator is removed.
			if (shortName.startsWith("_")||shortName.startsWith("-")) {
				shortName=shortName.substring(1);
			}
			if (shortName.endsWith("temp")) {
				geomIsVisible[ind]=false;
				shortName=shortName.substring(0,shortName.length()-4);
				if (shortName.endsWith("_")||shortName.endsWith("-"))
					shortName=shortName.substring(0,shortName.length()-1);
			}
			else {
				geomIsVisible[ind]=true;
			}	
			musicGeomNames.addElement(shortName);
			// A music geometry with no vector fields keeps a null entry in vecFieldNames.
			if (geom.getNumVectorFields()!=0) {
				vecFieldNames[ind]=new Vector();
				for (int i=0; i<geom.getNumVectorFields(); i++) {
					String vfname=geom.getVectorField(i).getName().toLowerCase();
					if (vfname.endsWith("keyboard")) {
						vfname=vfname.substring(0,vfname.length()-8);
						if (vfname.endsWith("_")||vfname.endsWith("-"))
							vfname=vfname.substring(0,vfname.length()-1);
						if (vfname.endsWith("midi")) {
							vfname=vfname.substring(0,vfname.length()-4);
							if (vfname.endsWith("_")||vfname.endsWith("-"))
								vfname=vfname.substring(0,vfname.length()-1);
						}
						else if (vfname.endsWith("audio")) {
							vfname=vfname.substring(0,vfname.length()-5);
							if (vfname.endsWith("_")||vfname.endsWith("-"))
								vfname=vfname.substring(0,vfname.length()-1);
						}
						vecFieldNames[ind].addElement(vfname);
						geometryType[ind]=KEYBOARD;
						vecIndizes[ind].addElement(new Integer(i));
						// activeVec is set only once overall, so it is the field index within the
						// first geometry that has a matching field.
						if (activeGeom==-1) {
							activeGeom=ind;
						}
						if (activeVec==-1) {
							activeVec=i;
						}		
					}
					else if (vfname.endsWith("score")) { 
						vfname=vfname.substring(0,vfname.length()-5);
						if (vfname.endsWith("_")||vfname.endsWith("-"))
							vfname=vfname.substring(0,vfname.length()-1);
						if (vfname.endsWith("midi")) {
							vfname=vfname.substring(0,vfname.length()-4);
							if (vfname.endsWith("_")||vfname.endsWith("-"))
								vfname=vfname.substring(0,vfname.length()-1);
						}
						else if (vfname.endsWith("audio")) {
							vfname=vfname.substring(0,vfname.length()-5);
							if (vfname.endsWith("_")||vfname.endsWith("-"))
								vfname=vfname.substring(0,vfname.length()-1);
						}
						vecFieldNames[ind].addElement(vfname);
						geometryType[ind]=SCORE;
						vecIndizes[ind].addElement(new Integer(i));
						if (activeGeom==-1) {
							activeGeom=ind;
						}
						if (activeVec==-1) {
							activeVec=i;
						}
					}
				}
			}
		}
		else {
			// Non-music geometries are always shown.
			geomIsVisible[ind]=true;
		}
	}
	
	private void removeMusicInformation(int numOfGeom) {
		vecIndizes=new Vector[numOfGeom]; //length: number of geometries
		geomIndizes.removeAllElements();
		musicGeomNames.removeAllElements();
		geomIsVisible=new boolean[numOfGeom];
		vecFieldNames=new Vector[numOfGeom];
		geometryType=new int[numOfGeom];
	}

	/**
	 * Hides the geometry before handing it to PjProject, using the visibility computed by
	 * getMusicInformation for index i.
	 */
	public boolean addGeometry(PgGeometryIf geom, int i) {
		if (geomIsVisible[i]==false)
			geom.setVisible(false);
		return super.addGeometry(geom);
	}

	/**
	 * Acts only when not already playing, when an active field exists, and when that geometry is a
	 * keyboard; score geometries ignore picks. The pick index becomes the first index of voices.
	 */
	public void pickInitial(PvPickEvent pos) {
		PdVector vert,dir;
		PgVectorField tempvec;
		PdVector[] vertices;
		int veclength;
		double mindist,dist;
		PdVector tempdir,diff;
		pickType=-1;
		if (playing==false&&activeGeom!=-1&&activeVec!=-1) {
			tempGeom=(PgPointSet)getGeometry(activeGeom);
			if (geometryType[activeGeom]==KEYBOARD) {
				tempvec=tempGeom.getVectorField(activeVec);
				// basedOn 0: vectors on vertices, 1: vectors on elements
				if (tempvec.getBasedOn() == 0) {
					pickedVertex=-1;
					// The pick tolerance scales with the model: if vertex 0 has squared length 100
					// or more (length 10 or more), tolerance is 2, otherwise 0.2.
					double tempSize=tempGeom.getVertex(0).sqrLength();
					if (tempSize>=100)
						mindist=2;
					else
						mindist=0.2;
					vert=pos.getVertex();
					dir=pos.getViewDir();
					dir.normalize();
					tempdir=new PdVector(dir.getSize());
					vertices=tempGeom.getVertices();
					veclength=vertices.length;
					// find the vertex closest to the pick ray
					for (int i=0; i<veclength; i++) {
						// Distance from vertex i to the pick ray is the length of diff after its
						// component along dir is removed. Example: dir (0,0,1) and diff (0.1,0,5)
						// give a projection of (0,0,5) and a residual of length 0.1, which is
						// under 0.2, so the vertex is picked. Only a strictly smaller distance
						// replaces the current pick, so ties keep the lower index.
						diff=PdVector.subNew(vert,vertices[i]);
						tempdir.multScalar(dir,PdVector.dot(dir,diff));
						dist=PdVector.subNew(diff,tempdir).length();
						if (dist<mindist) {
							mindist=dist;
							pickedVertex=i;
						}	
					}
					if (pickedVertex!=-1) {
						pickType=VERTEXPICK;
						musicPlayer.play(voices,playerData,playerTypes,pickedVertex);
					}
				}
				else 
					if ((tempvec.getBasedOn() == 1)&&(pos.getGeometry()==tempGeom)) {
						if (pos.getElementInd()!=-1) {
							pickType=ELEMENTPICK;
							pickedElement=pos.getElementInd();
							musicPlayer.play(voices,playerData,playerTypes,pickedElement);
						}
					}
			}
		}
	}

	/**
	 * Rebuilds playerData on every call. A score gives one row holding one voice per distinct
	 * player. A keyboard gives one row per vertex or element, holding a voice per distinct player
	 * in that row. Pan spread is -0.9 plus 1.8/(n-1) per instrument; with three players the pans
	 * are -0.9, 0.0 and 0.9.
	 */
	public MyVoice[][] getVoices(int geomType) {
		playerData=new double[INSTRUMENTNUM*VOICESPERINSTR+1][4];
		if (geomType==SCORE) {
			playerTypes=new Vector();
			for (int i=0; i<vecFieldData.length; i++) {
				int player=vecFieldData[i][0];
				// Player 0 marks an empty note slot and is skipped.
				if (player!=0&&(!playerTypes.contains(new Integer(player)))) {
					playerTypes.addElement(new Integer(player));
					playerData[player][0]=playerToInstr(player);
				}
			}
			int numOfInstr=playerTypes.size();
			MyVoice[][] voices=new MyVoice[1][numOfInstr];
			int lastInstr=0;
			for (int i=0; i<numOfInstr; i++) {
				int instr=((Integer)playerTypes.elementAt(i)).intValue();
				voices[0][i]=new MyVoice(instr);
				for (int j=0; j<vecFieldData.length; j++) {
					if (vecFieldData[j][0]==instr) {
						// Fields 1 to 5 of a row, including the play index in field 5, become the
						// note.
						MyNote note=new MyNote(vecFieldData[j][1],vecFieldData[j][2],vecFieldData[j][3],vecFieldData[j][4],vecFieldData[j][5]);
						voices[0][i].addNote(note);
					}
				}
				playerData[instr][1]=0.; //transposition
				playerData[instr][2]=0.8; //amp;
				if (numOfInstr==1)
					playerData[instr][3]=0.;
				else {
					if (i==0)
						playerData[instr][3]=-.9;
					else
						playerData[instr][3]=playerData[lastInstr][3]+1.8/(numOfInstr-1);
				}
				lastInstr=instr;
			}
			return voices;
		}
		else {
				// Each group of notesPerIndex rows comes from one vector, so voiceNum equals the
				// number of vectors.
				int voiceNum=vecFieldData.length/notesPerIndex;
				MyVoice[][] voices=new MyVoice[voiceNum][];
				playerTypes=new Vector();
				Vector keyPlayerTypes=new Vector();
				for (int i=0; i<voiceNum; i++) {
					keyPlayerTypes.removeAllElements();
					for (int j=0; j<notesPerIndex; j++) {
						int player=vecFieldData[(i*notesPerIndex)+j][0];
						if (player!=0&&(!keyPlayerTypes.contains(new Integer(player)))) {
							keyPlayerTypes.addElement(new Integer(player));
							if (!playerTypes.contains(new Integer(player)))
								playerTypes.addElement(new Integer(player));
						}
					}
					int keyNumOfInstr=keyPlayerTypes.size();
					voices[i]=new MyVoice[keyNumOfInstr];
					for (int k=0; k<keyNumOfInstr; k++) {
						int instr=((Integer)keyPlayerTypes.elementAt(k)).intValue();
						voices[i][k]=new MyVoice(instr);
						for (int l=0; l<notesPerIndex; l++) {
							if (vecFieldData[(i*notesPerIndex)+l][0]==instr) {
								MyNote note=new MyNote(vecFieldData[(i*notesPerIndex)+l][1],vecFieldData[(i*notesPerIndex)+l][2],vecFieldData[(i*notesPerIndex)+l][3],vecFieldData[(i*notesPerIndex)+l][4],vecFieldData[(i*notesPerIndex)+l][5]);
								voices[i][k].addNote(note);
							}		
						}
					}
				}
				// playerData is filled once for the union of players across all keys, in
				// first-seen order.
				int numOfInstr=playerTypes.size();
				int lastInstr=0;
				for (int k=0; k<numOfInstr; k++) {
					int instr=((Integer)playerTypes.elementAt(k)).intValue();
	 				playerData[instr][0]=playerToInstr(instr);
	 				playerData[instr][1]=0; //transposition
					playerData[instr][2]=0.8; //amp;
					if (numOfInstr==1)
						playerData[instr][3]=0;
					else {
						if (k==0)
							playerData[instr][3]=-.9;
						else
							playerData[instr][3]=playerData[lastInstr][3]+1.8/(numOfInstr-1); //-0.9..0.9
					}
					lastInstr=instr;
				}
				return voices;
			}
	}
	
	/**
	 * Row i reads vector i/notesPerIndex at entry offset (i%notesPerIndex)*5. With dimension 10,
	 * row 3 reads vector 1, entries 5 to 9, and gets play index 1. The entries are truncated to
	 * int. The method also sets notesPerIndex and tempGeom as side effects.
	 */
	public int[][] getVecFieldData(int geomInd,int vecFieldInd) {
		tempGeom=(PgPointSet)getGeometry(geomInd);
		PdVector[] vecFieldVectors=tempGeom.getVectorField(vecFieldInd).getVectors();
		int vecdim=tempGeom.getVectorField(vecFieldInd).getDimOfVectors();
		notesPerIndex=vecdim/5;
		int[][] arr=new int[vecFieldVectors.length*notesPerIndex][6];
		for (int i=0; i<arr.length; i++) {
			PdVector temp=vecFieldVectors[i/(notesPerIndex)];
			int offset=(i%notesPerIndex)*5;
			arr[i][0]=(int)temp.getEntry(0+offset); //instrument
			arr[i][1]=(int)temp.getEntry(1+offset);
			arr[i][2]=(int)temp.getEntry(2+offset);
			arr[i][3]=(int)temp.getEntry(3+offset);
			arr[i][4]=(int)temp.getEntry(4+offset);
			arr[i][5]=(i/notesPerIndex);
		}
		return arr;
	}

	/**
	 * On the first pass (loops==0) nothing is drawn until one second of ticks, getTickRate()*1,
	 * has passed since m_offset. After that the step is (time - m_offset - tickRate)/SHOWRATE;
	 * with a tick rate of 1000 and offset 0, time 1260 gives step 5.
	 */
	public void tick(int time, int offset) {
		try {
			// m_offset is captured only while m_time is 0, that is, at start and after each wrap.
			if (m_time==0)
				this.m_offset=offset;
			if(loops==0) {
				if (time>=(int)(Synth.getTickRate()*1)+m_offset&&time>=lastTime+SHOWRATE) {
					m_time=(int)((time-m_offset-Synth.getTickRate()*1)/(SHOWRATE));
					tempGeom=(PgPointSet)getGeometry(activeGeom);
					m_index=0;
					for (int i=0; i<startIndizes[m_time].size(); i++) {
						m_index=((Integer)startIndizes[m_time].elementAt(i)).intValue();
						if (baseType==VERTEXPICK)
							tempGeom.setTagVertex(m_index,1);
						else {
							if (baseType==ELEMENTPICK) {
								tempGeom.setTagElement(m_index,1); 
							}
						}
					}
					for (int i=0; i<stopIndizes[m_time].size(); i++) {
						m_index=((Integer)stopIndizes[m_time].elementAt(i)).intValue();
						// Notes ending on the final step wrap into stopIndizes[0]; on the first
						// pass they have not started yet, so step 0 must not untag them.
						if (m_time!=0) { //don't untag at the first time step
							if (baseType==VERTEXPICK)
								tempGeom.clearTagVertex(m_index,1); 
							else {
								if (baseType==ELEMENTPICK)
									tempGeom.clearTagElement(m_index,1);
							}
						}
					}
					tempGeom.update(tempGeom);
					lastTime = time;
					// Reaching the last step ends the first pass; later ticks do anything only if
					// playerLooping has set looping.
					if (m_time>=startIndizes.length-1) {
						loops++;
						m_time=0;
					}			
				}
			}
			else if (looping) {
				if (time>=lastTime+SHOWRATE) {
					// On a repeat pass, notes that wrapped into step 0 are untagged first, because
					// they are still tagged from the end of the previous pass.
					if (m_time==0) {
						for (int i=0; i<stopIndizes[0].size(); i++) {
							m_index=((Integer)stopIndizes[0].elementAt(i)).intValue();
							if (baseType==VERTEXPICK)
								tempGeom.clearTagVertex(m_index,1); 
							else if (baseType==ELEMENTPICK)
								tempGeom.clearTagElement(m_index,1);
						}
					}
					m_time=(int)((time-m_offset-Synth.getTickRate()*1)/(SHOWRATE));
					tempGeom=(PgPointSet)getGeometry(activeGeom);
					m_index=0;
					for (int i=0; i<startIndizes[m_time].size(); i++) {
						m_index=((Integer)startIndizes[m_time].elementAt(i)).intValue();
						if (baseType==VERTEXPICK)
							tempGeom.setTagVertex(m_index,1);
						else if (baseType==ELEMENTPICK) 
							tempGeom.setTagElement(m_index,1); 
					}
					for (int i=0; i<stopIndizes[m_time].size(); i++) {
						m_index=((Integer)stopIndizes[m_time].elementAt(i)).intValue();
						if (baseType==VERTEXPICK)
							tempGeom.clearTagVertex(m_index,1); 
						else if (baseType==ELEMENTPICK)
							tempGeom.clearTagElement(m_index,1);
					}
					tempGeom.update(tempGeom);
					lastTime = time;
					// Each wrap measures the next pass from the current offset.
					if (m_time>=startIndizes.length-1) {
						m_time=0;
						m_offset=offset;
					}
				}	
			}
		}
		catch (ArrayIndexOutOfBoundsException e) {}
	}

	/**
	 * Clears tag 1 on every vertex or element of the active geometry; a point set that is not a
	 * PgElementSet skips the element branch through the caught cast.
	 */
	public void playerStopped() {
		playing=false;
		paused=false;
		looping=false;
		tempGeom=(PgPointSet)getGeometry(activeGeom);
		if (baseType==VERTEXPICK) {
			int numOfVertices = tempGeom.getNumVertices();
			for (int i=0; i<numOfVertices; i++) {
				tempGeom.clearTagVertex(i,1);
			}
		}
		else if (baseType==ELEMENTPICK) {
			try {
				int elementNum = ((PgElementSet)tempGeom).getNumElements();
				for (int i=0; i<elementNum; i++) {
					tempGeom.clearTagElement(i,1);
				}
			} catch (ClassCastException e) {}		//geometry has no elements
		}
		tempGeom.update(tempGeom);
	}
	
	/**
	 * Resets the step counters before the first tick, builds the show lists for voices[ind], and
	 * takes baseType from whether the active field sits on vertices or elements.
	 */
	public void playerStarted(int ind) {
		playing=true;
		lastTime=0;
		m_time=0;
		loops=0;
		setShowElementList(ind);
		tempGeom=(PgPointSet)getGeometry(activeGeom);
		PgVectorField tempvec=tempGeom.getVectorField(activeVec);
		// basedOn 0: vectors on vertices, 1: vectors on elements
		if (tempvec.getBasedOn() == 0) {
			baseType=VERTEXPICK;
		}
		else if (tempvec.getBasedOn() == 1) {
			baseType=ELEMENTPICK;
		}
	}
	
	public void playerPaused() {
		paused=true;
	}

	public void playerLooping() {
		looping=true;
	}

	/**
	 * Maps player numbers in blocks of VOICESPERINSTR: players 1 to 12 give instrument 1, and
	 * player 14 gives (13 - 1)/12 + 1 = 2.
	 */
	private int playerToInstr(int player) {
		return ((player-1-((player-1)%VOICESPERINSTR))/VOICESPERINSTR)+1;
	}
	
	/**
	 * Converts note tick times into SHOWRATE steps scaled by tempo. With tempo 2, a note starting
	 * at 400 ticks and lasting 200 ticks falls in step 4 with a duration of 2. Its index goes into
	 * startIndizes[4] and stopIndizes[7], one step after its stop step so it stays lit through
	 * step 6. Stops past the end wrap modulo length into step 0, which tick treats specially.
	 */
	protected void setShowElementList(int ind) {
		int playTime=musicPlayer.getMaxDuration()/SHOWRATE;
		double tempo=musicPlayer.getTempo();
		int length=playTime+1;
		startIndizes=new Vector[length];
		stopIndizes=new Vector[length];
		for (int i=0; i<length; i++) {
			startIndizes[i]=new Vector();
			stopIndizes[i]=new Vector();
		}
		for (int i=0; i<voices[ind].length; i++) {
			Vector notes=voices[ind][i].getNotes();
			for (int j=0; j<notes.size(); j++) {
				int st=(int)(((MyNote)notes.elementAt(j)).getStartTimeInTicks()/(tempo*SHOWRATE));
				int dr=(int)(((MyNote)notes.elementAt(j)).getDurationInTicks()/(tempo*SHOWRATE));
				int stop=st+dr;
				int index=((MyNote)notes.elementAt(j)).getPlayIndex();
				startIndizes[st].addElement(new Integer(index));
				stopIndizes[(stop+1)%length].addElement(new Integer(index));
			}
		}
	}
}
