/* Stand-in for JavaView's PjImportModel, written from VisibleMusic's calls: it loads the geometries of a JVX file and offers the files of a folder to choose from. */
package jv.loader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import jv.geom.PgElementSet;
import jv.geom.PgPointSet;
import jv.geom.PgVectorField;
import jv.object.PsUpdateIf;
import jv.project.PgGeometry;
import jv.vecmath.PdVector;

public class PjImportModel implements ActionListener, ItemListener
{
	public static final int SMALL_INFO_PANEL = 1;
	public static final int CONFIRM_CLICKED = 1;
	public static final int CONFIRM_OK = 2;
	public static final int CONFIRM_CANCEL = 3;

	private Vector m_geometries = new Vector();
	private PsUpdateIf m_parent;
	private String m_base = "", m_category = "", m_fileName;
	private int m_confirm;
	private Panel m_infoPanel;
	private List m_files;
	private Button m_ok, m_cancel;

	/** This stand-in has one kind of info panel. */
	public void setTypeOfInfoPanel(int type) {}

	public void setParent(PsUpdateIf parent)
	{
		m_parent = parent;
	}

	public void setBase(String base)
	{
		m_base = base;
	}

	public void setCategory(String category)
	{
		m_category = category;
	}

	/** The file shown as chosen in the info panel. */
	public void setFileName(String fileName)
	{
		m_fileName = fileName;
	}

	/**
	 * Reads the geometries of a JVX file: a geometry with a faceSet becomes a PgElementSet, else a PgPointSet,
	 * each with its vector fields. A missing or unreadable file leaves no geometry and returns false.
	 */
	public boolean load(String file)
	{
		m_geometries.removeAllElements();
		try {
			NodeList geometries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file))
				.getElementsByTagName("geometry");
			for (int i = 0; i < geometries.getLength(); i++) {
				Element geometry = (Element) geometries.item(i);
				String name = geometry.getAttribute("name");
				PdVector[] points = vectors(geometry, "p");
				NodeList faces = geometry.getElementsByTagName("f");
				PgPointSet geom;
				if (faces.getLength() == 0)
					geom = new PgPointSet(name, points);
				else {
					int[][] elements = new int[faces.getLength()][];
					for (int j = 0; j < elements.length; j++)
						elements[j] = Arrays.stream(numbers(faces.item(j))).mapToInt(d -> (int) d).toArray();
					geom = new PgElementSet(name, points, elements);
				}
				NodeList fields = geometry.getElementsByTagName("vectorField");
				for (int j = 0; j < fields.getLength(); j++) {
					Element field = (Element) fields.item(j);
					int basedOn = field.getAttribute("base").equals("element") ? 1 : 0;
					geom.addVectorField(new PgVectorField(field.getAttribute("name"), basedOn, vectors(field, "v")));
				}
				m_geometries.addElement(geom);
			}
			return true;
		} catch (Exception e) {
			m_geometries.removeAllElements();
			return false;
		}
	}

	private static PdVector[] vectors(Element parent, String tag)
	{
		NodeList list = parent.getElementsByTagName(tag);
		PdVector[] vectors = new PdVector[list.getLength()];
		for (int i = 0; i < vectors.length; i++)
			vectors[i] = new PdVector(numbers(list.item(i)));
		return vectors;
	}

	private static double[] numbers(Node node)
	{
		return Arrays.stream(node.getTextContent().trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray();
	}

	public int getNumGeometries()
	{
		return m_geometries.size();
	}

	public PgGeometry getGeometry(int i)
	{
		return (PgGeometry) m_geometries.elementAt(i);
	}

	/** The first geometry, null when there is none. */
	public PgGeometry getGeometry()
	{
		return m_geometries.isEmpty() ? null : getGeometry(0);
	}

	public int getConfirm()
	{
		return m_confirm;
	}

	/** The .jvx files of base + category; choosing one loads and shows it, Ok keeps it, Cancel drops it. */
	public Panel getInfoPanel()
	{
		if (m_infoPanel == null) {
			m_files = new List(6);
			String[] names = new File(m_base + m_category).list();
			if (names != null) {
				Arrays.sort(names);
				for (int i = 0; i < names.length; i++)
					if (names[i].endsWith(".jvx"))
						m_files.add(names[i]);
			}
			for (int i = 0; i < m_files.getItemCount(); i++)
				if (m_files.getItem(i).equals(m_fileName))
					m_files.select(i);
			m_files.addItemListener(this);
			Panel buttons = new Panel();
			buttons.add(m_ok = new Button("Ok"));
			buttons.add(m_cancel = new Button("Cancel"));
			m_ok.addActionListener(this);
			m_cancel.addActionListener(this);
			m_infoPanel = new Panel(new BorderLayout());
			m_infoPanel.add(m_files, BorderLayout.CENTER);
			m_infoPanel.add(buttons, BorderLayout.SOUTH);
		}
		return m_infoPanel;
	}

	public void itemStateChanged(ItemEvent e)
	{
		load(m_base + m_category + m_files.getSelectedItem());
		m_confirm = CONFIRM_CLICKED;
		m_parent.update(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		m_confirm = e.getSource() == m_ok ? CONFIRM_OK : CONFIRM_CANCEL;
		m_parent.update(this);
	}
}
