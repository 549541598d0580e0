/*
 * Single-selection list that shows configurations by display name but hands back their
 * identifiers. loadBackups fills two parallel vectors: aliases, which are displayed, and
 * identifiers, which getSelectedValue returns by the same index. Names come from
 * Starter.listConfigNames. Each name's .cfg file under backupsPath is loaded, and a non-empty
 * alias is shown as "~" plus that alias. Touched configurations are added in a first pass and
 * untouched ones in a second.
 */
package starter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.File;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListSelectionModel;


public final class BackupList extends JList {
	/**
	 * Entry i of aliases and entry i of identifiers always describe the same configuration; both
	 * vectors are cleared and filled together.
	 */
	private Vector aliases = new Vector();
	private Vector identifiers = new Vector();

	public BackupList() {
		super();

		try {
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;

		g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
			super.paintComponent(g2d);
	}

	public final void loadBackups(String backupsPath) {
                     
		aliases.clear();
		identifiers.clear();

		Vector backupsList = Starter.listConfigNames();

		File folder = new File(backupsPath);

		// If backupsPath is not a directory, both vectors stay empty and the list is emptied.
		if (folder.isDirectory() == true) {
			String[] fileList = new String[backupsList.size()];

		for (int i=0; i<backupsList.size(); i++) {
				// Appending ".cfg" means the endsWith test below always passes, and substring
				// strips the four characters back off: "home" becomes "home.cfg", then "home".
				fileList[i] = ((String)backupsList.elementAt(i)) + ".cfg";
			}

			// touched configurations are listed first
			for (int i=0; i<fileList.length; i++) {
				if (fileList[i].toUpperCase().endsWith(".CFG") == true) {
					    String name = fileList[i].substring(0, fileList[i].length() - 4);
					    String identifier = new String(name);

					    if (Starter.isTouched(name) == true) {
					    	ConfigFile config = new ConfigFile();

							config.load(folder.getAbsolutePath() + File.separator + fileList[i]);

							if (config.alias.length() > 0) {
								// Example: alias "Bureau" is shown as "~Bureau", while the
								// identifier stays "home".
								name = "~" + config.alias;
							}
							
							System.out.println("Alias : "+name+" -> "+identifier+" [+].");

							aliases.addElement(name);
							identifiers.addElement(identifier);
					    }
				}
			}

			for (int i=0; i<fileList.length; i++) {
				if (fileList[i].toUpperCase().endsWith(".CFG") == true) {
						String name = fileList[i].substring(0, fileList[i].length() - 4);
						String identifier = new String(name);

						if (Starter.isTouched(name) == false) {
							ConfigFile config = new ConfigFile();

							config.load(folder.getAbsolutePath() + File.separator + fileList[i]);

							if (config.alias.length() > 0) {
								name = "~" + config.alias;
							}
	
							System.out.println("Alias : "+name+" -> "+identifier+" [-].");

							aliases.addElement(name);
							identifiers.addElement(identifier);
						}

				}
			}	
		}

		setListData(aliases);
		setSelectedIndex(0);
	}

	/**
	 * Maps the selected row to identifiers, so callers get the configuration name rather than the
	 * displayed "~alias" text; returns null when nothing is selected.
	 */
	public final Object getSelectedValue() {
		Object result = null;

		if (super.getSelectedValue() != null) {
			int index = getSelectedIndex();
			result = identifiers.elementAt(index);
		}
		return result;
	}
}
