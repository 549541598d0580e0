/*
 * Prepares and starts a desktop application from per-user folders under the home directory. It
 * checks the Java version, the operating system name and French date handling, then compares this
 * package's revision with the one Options holds from starter.cfg. When the package is newer and
 * the licence is accepted, or a reinstall is forced, it moves bin to bin_old, copies each profile
 * directory to a _old snapshot, extracts the component jars into bin, and checks each extracted
 * jar against the bundled resource by SHA-1. invokeApplication then loads the jars from bin
 * through a URLClassLoader and calls the main method of evdalor.EvdaLor, so it needs the jars that
 * checkEnvironment puts there. Other helpers read and reset per-profile evdalor.ini properties,
 * report a profile's state and stream profile files into a BackupContainer, all through static
 * fields.
 */
package starter;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.ProgressMonitor;

public final class Starter
{
	/**
	 * Names matched exactly by isExcluded; checkEnvironment asks it for "-force" to decide whether
	 * a reinstall of the same revision is forced.
	 */
	static String[] excludedNames={""};
	
	/**
	 * Revision of this package; checkEnvironment turns it into a number with
	 * Options.toRevisionCode, compares it with Options.revisionPack, and copies it into
	 * revisionPack once the jars are extracted.
	 */
	static String version="F31065-2117";
	static String copyright="Copyright (c) 2001-2012, j.dupont.";
	static int pendingCount=0;
	static int scanCount=0;

	/**
	 * Both flags are read once, when the class is initialised.
	 */
	public static boolean isMacOs=System.getProperty("os.name").toUpperCase().startsWith("MAC OS X");
	public static boolean isOpenJdk=System.getProperty("java.vm.name").indexOf("OpenJDK")>=0;
		
	/**
	 * Static initialisers run in text order, so this user.dir value is replaced by the user.home
	 * value in the block below before installDir is built from homeDir.
	 */
	static String homeDir=toDirPath(new File(System.getProperty("user.dir", ".")));
	
	static {
		homeDir=toDirPath(new File(System.getProperty("user.home", ".")));
	}

	/**
	 * Windows gets a visible folder name and other systems a dot-prefixed hidden one; with homeDir
	 * "/home/u/" this gives "/home/u/.EvdaLor2012/", always ending in the separator.
	 */
	static String installDir=homeDir+(System.getProperty("os.name").toLowerCase().startsWith("windows")? "EvdaLor2012" : ".EvdaLor2012")+File.separator;
	/**
	 * Read only by hasRecentRevisionPack, to find the starter.cfg of the earlier install.
	 */
	private static String previousInstallDir=homeDir+(System.getProperty("os.name").toLowerCase().startsWith("windows")? "EvdaLor2011" : ".EvdaLor2011")+File.separator;
	/**
	 * bin receives the extracted jars; bin_old keeps the previous bin as a restore point during a
	 * reinstall.
	 */
	private static String binDir=installDir+"bin"+File.separator;
	private static String binBackupDir=installDir+"bin_old"+File.separator;
	/**
	 * Order matters: index 0 is the only jar invokeApplication checks before launching, the
	 * progress bar counts these entries, and only names whose first character sorts below 'a' are
	 * re-extracted when their checksum fails.
	 */
	private static String[] componentJars= {"EvdaLor.jar", "beui.jar", "prirara.jar",  "ixrovel.jar", "jcommon-1.0.16.jar", "jfreechart-1.0.13.jar", "iText-2.1.7.jar", "bradetor.jar", "javax.mail-1.6.2.jar", "activation-1.1.jar"};
	
	/**
	 * Reset to zero before each copy or delete pass and printed afterwards; deleteTree counts
	 * removed items in them too.
	 */
	private static int copiedFileCount=0, copiedDirCount=0;
	
	/**
	 * Owner for dialogs; it is cast to Frame or JFrame where used and starts as null.
	 */
	static Component parentFrame=null;
		
	// Kits Images
	
	public static ImageIcon errorIcon=null, infoIcon=null, warningIcon=null, questionIcon=null,
							mainLogo=null;
	/**
	 * Window icon images, added in size order from 16 to 512 pixels.
	 */
	public static ArrayList iconImages=null;
	
	// Static initialization
	static { 
		new ImageIcon(new ResourceLoader().getResourceUrl("model-deployer.png"));
		new ImageIcon(new ResourceLoader().getResourceUrl("model-undeployer.png"));
		// These icons load during class initialisation, before any method of the class runs.
		Starter.errorIcon=new ImageIcon(new ResourceLoader().getResourceUrl("model-dialog-error.png"));
		Starter.infoIcon=new ImageIcon(new ResourceLoader().getResourceUrl("model-dialog-info.png"));
		Starter.warningIcon=new ImageIcon(new ResourceLoader().getResourceUrl("model-dialog-warning.png"));
		Starter.questionIcon=new ImageIcon(new ResourceLoader().getResourceUrl("model-dialog-question.png"));
		Starter.mainLogo=new ImageIcon(new ResourceLoader().getResourceUrl("model-mainlogo2.png"));
		Starter.iconImages=new ArrayList();
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-16.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-22.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-24.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-32.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-48.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-64.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-96.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-128.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-164.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-256.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-384.png")).getImage());
		Starter.iconImages.add(new ImageIcon(new ResourceLoader().getResourceUrl("base-logo01b-512.png")).getImage());
	}
	
	/**
	 * Returns true when French short dates do not round-trip. The French short pattern puts the
	 * day first, so "13/10/00" parses to 13 October and formats back starting with "13". If the
	 * French data is missing and a month-first pattern is used, lenient parsing reads month 13 as
	 * January of the next year and the text starts with "1/", giving true. If parsing throws, the
	 * epoch is formatted instead; its day is 31 or 01 in every time zone, never 13, so that branch
	 * always returns true.
	 */
	private final static boolean hasBrokenDateLocale() {
		
		DateFormat sdf;
		String testDate="13/10/00";
		
		sdf = DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.FRANCE);		
		sdf.setLenient(true);
		
		try {
			return (sdf.format(sdf.parse(testDate)).substring(0, 2).compareTo("13")!=0);
		}
		catch (Exception error) {
			return (sdf.format(new Date(0)).substring(0, 2).compareTo("13")!=0);
		}		
	}

	/*************************************************************************
	 * Indique si une chaîne figure dans la liste excludedNames
	 * @param fileName La chaîne à tester
	 * @return  true si la chaîne fait partie de la liste
	 */
	public static boolean isExcluded(String fileName) {
		boolean excluded=false;
		
		// Stops at the first exact match; an empty list gives false.
		for (int i=0;(!excluded)&&(i<excludedNames.length);i++)
			if (excludedNames[i].compareTo(fileName)==0)
				excluded=true;
		
		return excluded;
	}
	
	/*************************************************************************
	 * Indique la présence d'un fichier de propriété de version antérieure
	 * permettant de garantir l'existance d'un paquetage relativement récent.
	 * @return true si le fond d'installation peut être considéré comme frais.
	 */
	
	public static boolean hasRecentRevisionPack() {
		// Without the earlier install's starter.cfg the result is false. RevisionPack is compared
		// to the threshold as text, ignoring case, not as a number: "F31065-2117" passes because
		// after "F3" its '1' sorts above the threshold's '0'. A missing key reads as "", which
		// sorts below, and any read error also gives false.
		boolean result=false;
		File f=null;
		
		if ((f=new File(previousInstallDir+"starter.cfg")).exists()) {
			Properties p=new Properties();
			
			try {												
				FileInputStream in=new FileInputStream(f);
				try { p.load(in); } finally { in.close(); }
				result=(p.getProperty("RevisionPack", "").compareToIgnoreCase("F30011-2005")>=0);
			}
			catch (Exception error) {
				System.out.println("Unable to validate old EvdaLor Installation...");
			}
		}
		
		return result;
	}
	
	
	/*************************************************************************
	 * Convertir un Objet de type "File" en le chemin absolu
	 * @param dir l'objet File
	 * @return le chemin absolu correspondant à cet objet
	 */
	
	private static String toDirPath(File dir) {
		// With user.dir "." the absolute path is "/home/u/."; the trailing dot is cut to
		// "/home/u/", which already ends with the separator. A path that is not an existing
		// directory yields ".", with no separator.
		String dirStr=dir.getAbsolutePath();
		
		if (dirStr.endsWith("."))
			dirStr=dirStr.substring(0, dirStr.length()-1);
		
		if (!dirStr.endsWith(File.separator))
			dirStr=dirStr+File.separator;
		
		if (!new File(dirStr).isDirectory())
			dirStr=".";
		
		return dirStr;
	}

	/*************************************************************************
	 * S'assurer qu'un répertoire existe durablement.
	 * @param dirPath le chemin du répertoire à vérifier
	 */
	
	private static void ensureDirectory(String dirPath) {
		File dir=new File(dirPath);
		
		// mkdirs creates missing parents too; its result is ignored, so a failure shows up only
		// when the directory is later used.
		if (!dir.exists())
			dir.mkdirs();
	}
	
	/*************************************************************************
	 * Hider automatiquement sur Vista puis Windows 7 
	 */
	
	public static void applyWindowsHidePatch() {
		// The install directory must exist before attrib can mark it hidden; bin is ensured
		// afterwards whichever branch runs.
		ensureDirectory(installDir);    
		String os=System.getProperty("os.name").toUpperCase();    
		
		if ((os.indexOf("WINDOWS") >= 0) && os.indexOf("VISTA")>=0 || os.indexOf("7")>=0) {
			System.out.println("Apply Windows Vista/7 Patch...");
				
			String cmd="attrib +H \"" + (installDir.endsWith(File.separator)? installDir.substring(0,installDir.length()-1): installDir) + "\""; 
			ProcessExecutor exec=new ProcessExecutor(cmd);
			    
			System.out.println("Windows Vista/7 Patch Existed...");
		}
	
		ensureDirectory(binDir);		    
	}
	
	/*************************************************************************
	 * Donne le vecteur des noms des configurations chargeables
	 * @return le vecteur des noms des configurations chargeables
	 */
	
	public static Vector listConfigNames() {
		// A profile is a NAME.cfg file plus a NAME directory in installDir. "Defaut.cfg" with
		// folder "Defaut" gives "Defaut"; "Defaut_old.cfg" is skipped; "Orphan.cfg" without a
		// folder is skipped. The suffix test ignores case, and the last four characters are cut
		// whatever their case.
		Vector names=new Vector();
		File configDir=new File(installDir);
		
		if (configDir.isDirectory()) {
			String[] list=configDir.list();
			
			for (int i=0;i<list.length;i++)
				if ((list[i].toUpperCase().endsWith(".CFG"))
				&&(!list[i].toUpperCase().endsWith("_OLD.CFG"))) {
					File baseDir=new File(configDir.getAbsolutePath()+File.separator+list[i].substring(0,list[i].length()-4));
					
					if (baseDir.exists()&&baseDir.isDirectory())
						names.addElement(list[i].substring(0,list[i].length()-4));
				}
		}
		
		return names;
	}
	
	/*************************************************************************
	 * Imprime les informations système qui sont à connaître.
	 */
	
	public static void printSystemInfo() {
		System.out.println(">>>Starting EVDALOR EXPRESS STARTER : REVPACK "+version+"...");
		System.out.println("");
		System.out.println("OS : "+System.getProperty("os.name")+" "+System.getProperty("os.version"));
		System.out.println("ARCH : "+System.getProperty("os.arch")+" on "+System.getProperty("sun.cpu.isalist"));
		System.out.println("JAVA.VM : "+System.getProperty("java.vm.name")+" "+System.getProperty("java.vm.version"));
		System.out.println("JAVA.SPECIFICATIONS :");
		System.out.println("   "+System.getProperty("java.runtime.name"));
		System.out.println("   "+System.getProperty("java.runtime.version"));
		System.out.println("   "+System.getProperty("java.vm.specification.vendor"));		
		System.out.println("USER.NAME     : "+System.getProperty("user.name"));
		System.out.println("USER.COUNTRY  : "+System.getProperty("user.country"));
		System.out.println("USER.LANGUAGE : "+System.getProperty("user.language"));
		System.out.println("USER.TIMEZONE : "+System.getProperty("user.timezone"));
		System.out.println("");		
		// Date.toString uses the same English "EEE MMM dd HH:mm:ss zzz yyyy" layout that parseDate
		// and formatDate use, so "Ok." means the current time survives a parse and format round
		// trip unchanged.
		System.out.print("TEST> Application.test_UniversalDate ... ");
		
		Date d=new Date();
		String dstr=d.toString();
		
		if (formatDate(parseDate(dstr)).compareTo(dstr)==0)
			System.out.println("Ok.");
		else
			System.out.println("WARNING!");
		
		System.out.println("");
		// chargement préalable des options
		
		Options.load(installDir+"starter.cfg");
	}	
	
	/*************************************************************************
	 * Copier un fichier source vers un fichier de destination.
	 * @param source le fichier source
	 * @param dest le fichier destination
	 */
	
	private static byte[] copyBuffer=new byte[65536];
	
	/**
	 * Errors are printed and then shown in one dialog owned by parentFrame; nothing is thrown to
	 * the caller, so copyTree carries on with the next entry.
	 */
	private static void copyFile(String source, String dest) {
		RandomAccessFile in=null,out=null;
		boolean error=false;
		
		try {
			// The source is opened in "r" mode, so a read-only source file can still be copied.
			in=new RandomAccessFile(source, "r");
			File outFile=new File(dest);
			
			// A "rw" RandomAccessFile does not truncate an existing file, so the old destination
			// is deleted and recreated to keep a longer previous file from leaving bytes past the
			// new end.
			if (outFile.exists())
				outFile.delete();
			
			outFile.createNewFile();
			out=new RandomAccessFile(dest, "rw");
			int n=-1;
			
			while (true) {
				synchronized (copyBuffer) {
					n=in.read(copyBuffer);
				
					if (n!=-1) {  
						out.write(copyBuffer, 0, n);
					}
					else {
						// Both files are closed on the normal path only once read returns -1.
						in.close();
						out.close();
						break;
					}
				}	
			}
		}
		catch (IOException error2) {
			error=true;
			error2.printStackTrace();
			System.out.println("Probleme lors de la copie de: "+source+" vers "+dest);
			
			if (in!=null)
				try { in.close(); } catch (IOException error3) { error=true; error2.printStackTrace(); System.out.println("Probleme lors de la lecture de: "+source); }

			if (out!=null)
				try { out.close(); } catch (IOException error3) { error=true; error2.printStackTrace(); System.out.println("Probleme lors de l'ecriture de: "+dest); }
		}

		if (error)
			MessageDialog.showMessage((java.awt.Frame)parentFrame, "Erreur...", "Problème lors de la copie du fichier "+source+" vers "+dest+".","Abandonner","OptionPane.errorIcon");
	}
	
	/*************************************************************************
	 * Copier une arborescence ressource vers un répertoire de destination
	 * @param source l'arborescence source
	 * @param dest le répertoire de destination
	 */

	private static void copyTree(String source, String dest) {
		// Anything that is not a regular file is treated as a directory: dest is created, counted,
		// and each child is copied recursively under the same name. Regular files are counted and
		// copied byte for byte by copyFile.
		File sourceFile=new File(source);

		if (!sourceFile.isFile()) {
			ensureDirectory(dest);
			copiedDirCount++;
			
			String[] list=sourceFile.list();
			
			for (int i=0;i<list.length;i++) {
				// toDirPath adds the separator, so a child "a.b5f" of "/x/bin" becomes
				// "/x/bin/a.b5f".
				File subSourceDir=new File(toDirPath(sourceFile)+list[i]);
				File subDestDir=new File(dest+File.separator+list[i]);
				
				if (!subSourceDir.isFile()) {
					System.out.println(" -Copy Dir : "+subSourceDir.getAbsolutePath()+" -> "+subDestDir.getAbsolutePath());
					ensureDirectory(subDestDir.toString());
				}
				
				copyTree(subSourceDir.toString(), subDestDir.toString());
			}
		}
		else if (sourceFile.isFile()) {
			copiedFileCount++;
			copyFile(source, dest);
		}	
	}

	/*************************************************************************
	 * Supprimer cette arborescence
	 * @param source l'arborescence à supprimer
	 */

	private static void deleteTree(String source) {
		// Children are deleted depth first because File.delete removes a directory only when it is
		// empty; the directory itself is deleted after its loop, and the file and directory
		// counters record what was removed.
		File sourceFile=new File(source);

		if (sourceFile.isDirectory()) {
			copiedDirCount++;

			String[] list;

			if ((list=sourceFile.list()).length>0) {
				for (int i=0; i<list.length; i++) {
					File subSourceDir=new File(toDirPath(sourceFile)+list[i]);

					if (subSourceDir.isDirectory()) {}

					deleteTree(subSourceDir.toString());
				}

				System.out.println(" -Delete Dir : "+sourceFile);
				sourceFile.delete();
			}
			else {
				System.out.println(" -Delete Dir : "+sourceFile);
				sourceFile.delete();
			}
		}
		else if (sourceFile.isFile()) {
			copiedFileCount++;
			sourceFile.delete();
		}
	}
	
	/*************************************************************************
	 * Retourne le SHA-1 du fichier passé en paramètre
	 * @param path le chemin complet du fichier
	 * @return SHA1 le scéau numérique du fichier
	 */
	
	private static String sha1OfFile(String path) {
		// Reads the whole file in a single read into a buffer sized by its length and returns null
		// if that one read delivers fewer bytes. Each digest byte becomes two upper-case hex
		// digits: 0x0A gives d=10, which is below 16, so "0" then "A" make "0A"; the 20 SHA-1
		// bytes give 40 characters. Any exception, such as a missing file, leaves the result null.
		String result=null;
	
		try {
			MessageDigest algo=MessageDigest.getInstance("SHA-1");
			File f=new File(path);
			byte[] buffer=new byte[(int)f.length()];
			FileInputStream fin=new FileInputStream(f);
			
			if (fin.read(buffer, 0, buffer.length)!=buffer.length) {
				System.err.println("Buffer Error...");
				return null;
			}
			
			fin.close();
			algo.reset();
			algo.update(buffer);
			buffer=algo.digest();
			result="";
			
			for (int i=0; i<buffer.length; i++) {
				int d = (int)(buffer[i] & 0xFF);
				if (d<16)
					result+="0";
				
				result += Integer.toString(d, 16).toUpperCase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		return result;
	}

	/*************************************************************************
	 * Retourne le SHA-1 de la ressouce passée en paramètre
	 * @param path le chemin complet du fichier
	 * @return SHA1 le scéau numérique du fichier
	 */
	
	private static String sha1OfResource(String path) {
		// Same 40-character upper-case encoding as sha1OfFile, over the bytes ResourceLoader
		// returns for the bundled resource, so the two results can be compared with equals. Any
		// exception gives null.
		String result=null;
	
		try {
			MessageDigest algo=MessageDigest.getInstance("SHA-1");
			
			algo.reset();
			algo.update(new ResourceLoader().readResourceBytes(path));
			byte[] buffer=algo.digest();
			result="";
			
			for (int i=0; i<buffer.length; i++) {
				int d = (int)(buffer[i] & 0xFF);
				if (d<16)
					result+="0";
				
				result += Integer.toString(d, 16).toUpperCase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		return result;
	}
		
	/*************************************************************************
	 * Vérifier l'acceptabilité d'un élément sur le point d'être sauvegardé.
	 * @param fileName le nom du fichier examiné
	 * @return true si le fichier peut être sauvegardé, ou false
	 */
	
	private static boolean shouldBackUp(String fileName) {
		// Example: "data.b5f" is accepted by the "*.b5f" suffix; "sv_data.b5f" matches too but is
		// then refused by the "sv_" prefix; "notes.txt" matches no pattern.
		boolean valid=false;
		String[] acceptedStrings={"evdalor.ini","*.b5f","*.bradetor","*.abstrasyz","*.bdic","*.cfg","defaultLogo.png","defaultBG.png"};
		String[] deniedPrefixes={"sv_","sv2_","new_"};
			
		// A pattern starting with "*" is a suffix test; any other pattern only has to appear
		// somewhere in the name, so "old_evdalor.ini" also matches.
		for (int i=0;(!valid)&&(i<acceptedStrings.length);i++)
			if (acceptedStrings[i].startsWith("*"))
				valid=(fileName.endsWith(acceptedStrings[i].substring(1,acceptedStrings[i].length())));
			else
				valid=(fileName.indexOf(acceptedStrings[i])>=0);

		// Prefixes are checked only after a pattern matched; setting i to the array length ends
		// the loop at the first refused prefix.
		if (valid)
			for (int i=0;i<deniedPrefixes.length;i++)
				if (fileName.startsWith(deniedPrefixes[i])) {
					valid=false;
					i=deniedPrefixes.length;
				}
		
		return valid;
	}
	
	/*************************************************************************
	 * Vérifie l'état de la base
	 * @param baseName le nom de la base à inspecter
	 * @return 0 si la base est absente ou endommagée, 2 si elle est vide, 1 sinon
	 */
	
	public static int checkDatabaseState(String baseName) {
		// Looks only at the direct entries of installDir+baseName. Any entry starting with "new_"
		// returns 0 at once. The "evdalor.ini" test ignores case, and subdirectories count as
		// entries, so a folder holding only a subfolder is not empty and gives 0.
		int result=0;
		boolean isEmpty=false,hasEvdalorIni=false;
		File dir=new File(installDir+baseName);
		
		if (!dir.exists())
			System.out.println("WARNING BASE VALIDITY : N'existe pas...");
		else if (!dir.isDirectory())
			System.out.println("WARNING BASE VALIDITY : N'est pas un repertoire...");
		else {
			String[] list=dir.list();
			result=0;
			isEmpty=true;
			
			for (int i=0;i<list.length;i++) {
				isEmpty=false;
				
				if (list[i].startsWith("new_")) {
					System.out.println("WARNING BASE VALIDITY : Base de donnees endommagee ... "+list[i]);
					return 0;
				}
				else if (list[i].toLowerCase().compareTo("evdalor.ini")==0)
					hasEvdalorIni=true;
			}
				
			// Returns 2 for an empty directory, 1 when evdalor.ini is present, 0 otherwise.
			if ((!hasEvdalorIni)&&(!isEmpty))	
				result=0;
			else if (isEmpty)
				result=2;
			else
				result=1;				
		}
		
		return result;
	}
	
	/*************************************************************************
	 * Analyser une date au format universel (date JAVA canonique).
	 * @param dateString chaine de caractère décrivant une date
	 * @return la date correspondante
	 */
	
	public static Date parseDate(String dateString) {
		// The ParsePosition form of parse returns null on text it cannot read instead of throwing,
		// so callers get null for a bad string. A new formatter on each call means no
		// SimpleDateFormat instance is shared between threads.
		SimpleDateFormat formater=new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy",Locale.US);
		
		return formater.parse(dateString,new ParsePosition(0));
	}		

	/*************************************************************************
	 * Formater une date au format universel (date JAVA canonique).
	 * @param date la date à formater
	 * @return la date formatée
	 */
	
	public static String formatDate(Date date) {
		SimpleDateFormat formater=new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy",Locale.US);
		
		return formater.format(date);
	}
	
	/*************************************************************************
	 * Retourner la date de modification la plus récente des fichiers de la
	 * base donnée.
	 * @param baseName nom de la base de données
	 * @return la date de modification la plus récente des fichiers de la base donnée
	 */
	
	public static Date getLatestBaseDate(String baseName) {
		// Returns the newest lastModified among regular files directly in the profile directory;
		// subdirectories are skipped. Files dated 10:00 and 11:30 next to evdalor.ini give 11:30.
		// A missing directory or any exception gives null.
		Date latestDate=null;
		boolean hasEvdalorIni=false;
		
		try {
			File dir=new File(installDir+baseName);
	
			if (dir.exists()) {
				if (dir.isDirectory()) {
					String[] list=dir.list();
					
					for (int i=0;i<list.length;i++) {
						File f=new File(toDirPath(dir)+list[i]);
	
						if (f.exists()&&(!f.isDirectory())) {
							if (f.getName().toLowerCase().compareTo("evdalor.ini")==0)
								hasEvdalorIni=true;
								
							Date d=new Date(f.lastModified());
							
							if (latestDate==null)
								latestDate=d;
							else if (d.after(latestDate))
								latestDate=d;
						}
					}
				}
			}
			else
				latestDate=null;
		}
		catch (Exception error) {
			error.printStackTrace();
			latestDate=null;
		}
		
		// Without a evdalor.ini directly in the base directory the result is null, even when other
		// files have dates.
		if (!hasEvdalorIni)
			latestDate=null;
		
		return latestDate;
	}

	/*************************************************************************
	 * Lire le second libellé d'une archive
	 * @param fileName le fichier où se trouve l'archive
	 * @return le second libellé lu dans l'archive
	 * @exception IOException s'il y a une erreur lors de la lecture de l'archive
	 */
	
	 public static String readIniFromArchive(String fileName) throws IOException {
	 	// The reads must follow the order in which the archive was written: version, then a first
	 	// label that is discarded, then the second label, which is returned. The container is
	 	// closed even if a read fails; open() sits outside the try.
	 	BackupContainer container=new BackupContainer(fileName);
		
	 	container.open();
	 	String label;
	 	
	 	try {
	 		container.readVersion();
	 		container.readLabel();
	 		label=container.readLabel();
	 	}
	 	finally {
	 		container.close();
	 	}

	 	return label;
	 }

	/*************************************************************************
	 * Lire le libellé d'une archive
	 * @param fileName le fichier où se trouve l'archive
	 * @return le libellé d'identification lisible de l'archive
	 * @exception IOException s'il y a une erreur lors de la lecture de l'archive
	 */
	
	 public static String readArchiveHeader(String fileName) throws IOException {
	 	// Reads the version and returns the first label; close runs in finally even when a read
	 	// throws.
	 	BackupContainer container=new BackupContainer(fileName);
		
	 	container.open();
	 	String label;
	 	
	 	try {
	 		container.readVersion();
	 		label=container.readLabel();
	 	}
	 	finally {
	 		container.close();
	 	}

	 	return label;
	 }

	/*************************************************************************
	 * Save database directory to persistant File
	 */
	 
	public static final void backupDirectory(String baseDir, String sourceDir, BackupContainer container) {
		// Walks sourceDir recursively, always passing the same baseDir, so each record carries the
		// path of its folder relative to baseDir with '/' separators. With base "/h/E/Defaut" and
		// source "/h/E/Defaut/img" the relative path is "/img"; for the base itself it is "".
		// Every file record is preceded by writeEndMarker. Any failure, including a source that is
		// not a directory, is rethrown unchecked through sneakyThrow.
		try {
			File src=new File(sourceDir);
			File base=new File(baseDir);
			
			if (src.isDirectory()) {
				String baseRelativePath=src.getAbsolutePath().substring(base.getAbsolutePath().length(),src.getAbsolutePath().length()).replace(File.separatorChar, '/');
				String[] list=src.list();
		
				for (int i=0; i<list.length; i++) {
					File f=new File(toDirPath(src)+list[i]);
										
					if (!f.isDirectory()) {
						// evdalor.ini is never stored as is: the touch key is reset and the
						// registration keys are emptied before writing, so an archive carries no
						// registration.
						if (list[i].equalsIgnoreCase("evdalor.ini")) {
							Properties p=new Properties();
							byte[] cfgContent=null;
		
							try {
								FileInputStream propFile=new FileInputStream(f);
								
								try { p.load(propFile); } finally { propFile.close(); }
							}
							catch(IOException error) {
								System.out.println("ERROR : Read-Error on "+f.getAbsolutePath());
								System.out.println(error);
								throw error;
							}
							
							// Keep this key set identical to resetRegistration, so an archived
							// evdalor.ini carries the same cleared values a reset writes on disk.
							p.setProperty("touchKey", "UNTOUCH");
							p.setProperty("regCertification","");
							p.setProperty("lastRegCheckDate","");
							p.setProperty("registration","");
							p.setProperty("registrationFactures","");
							p.setProperty("registrationDevis","");
							p.setProperty("registrationCommandes","");
							p.setProperty("registrationLivraisons","");
							p.setProperty("registrationStock","");
							p.setProperty("registrationPaiements","");
							p.setProperty("registrationFacturesEmail","");
							p.setProperty("registrationDevisEmail","");
							p.setProperty("registrationCommandesEmail","");
							p.setProperty("registrationLivraisonsEmail","");
							p.setProperty("registrationStockEmail","");
							p.setProperty("registrationPaiementsEmail","");
							p.setProperty("stk_key","");
							p.setProperty("paiementExpress_key","");
							
							try {
								ByteArrayOutputStream b=new ByteArrayOutputStream();
								
								p.store(b,"");
								b.flush();
								b.close();
								
								cfgContent=b.toByteArray();
							}
							catch(IOException error) {
								System.out.println("ERROR : Write-Error on Buffer...");
								System.out.println(error);
							}
							
					 		// Record layout for evdalor.ini: marker, file name, kind "2", relative
					 		// folder path, then the compressed property bytes held in memory; the
					 		// changed properties are never written back to the file on disk.
					 		container.writeEndMarker();
							container.writeName(list[i]);
							container.writeKind("2");					
							container.writeName(baseRelativePath);
							container.writeCompressed(cfgContent);
							Thread.currentThread().yield();
						}
						// storeFile writes no record for an empty file, so no marker goes before it.
						else if (shouldBackUp(list[i])&&(f.length()>0)) {
					 		container.writeEndMarker();
							container.storeFile(baseRelativePath,list[i],f.getAbsolutePath());
							Thread.currentThread().yield();
						}
					}
					else if (f.isDirectory()) 
						backupDirectory(baseDir,f.getAbsolutePath(),container);
				}
			}
			else
				throw new Exception("EvdaLor-Backup require directory ("+sourceDir+")...");
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/*************************************************************************
	 * Run a backup of the database contents to a File
	 */
	
	public static void runBackup(String baseDir, String sourceDir, String fileName)
	{
		// Blocks the caller: the worker thread is started after a half-second pause and joined,
		// then the wait window is closed. An error the worker recorded is rethrown unchecked, and
		// the lastSave time is stored and starter.cfg saved only when the backup succeeded.
		try {
			WaitFrame waitFrame=WaitFrame.showWindow();
			
			waitFrame.setMessage("<p align=center>Sauvegarde des données en cours...</p><p>&nbsp;<p>");
			
			ErrorThread query = new SaveBaseThread(fileName, baseDir, sourceDir);

			try {
				Thread.currentThread().sleep(500);
			}	catch (Exception e) {} ;
			
			query.start();
			query.join();
			waitFrame.dispose();
			
			// Relancer l'erreur éventuelle du traitement
			
			if (query.getError()!=null)
				throw query.getError();

			Options.lastSave=(new java.util.Date()).getTime();
			Options.save(installDir+"starter.cfg");
		}
		catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/*************************************************************************
	 * Indique si la base a été marquée comme touchée
	 * @param baseName Le nom de la base
	 * @return true si la clé touchKey de la base vaut TOUCHED
	 */
	
	public static boolean isTouched(String baseName) {
		// A read error leaves the properties empty, so the "xxxx" default applies and the result
		// is false; only the exact text "TOUCHED" gives true.
		boolean touched=false;
		File iniFile=new File(installDir+baseName+File.separator+"evdalor.ini");
		
		if (iniFile.exists()) {
			Properties p=new Properties();
		
			try {
				FileInputStream propFile=new FileInputStream(iniFile.getAbsolutePath());
				try { p.load(propFile); } finally { propFile.close(); }
			}
			catch(IOException error) {
				System.out.println(error);
			}
		
			if (p.getProperty("touchKey", "xxxx").compareTo("TOUCHED")==0)
				touched=true;
		}
		
		return touched;		
	}

	/*************************************************************************
	 * Retourne l'attribut sémantique demandé de la base définie
	 * @param baseName Le nom de la base
	 * @return l'attribut sémantique demandé de la base définie
	 */

	static final String getIniProperty(String baseName,String propertyName, String defaultValue) {
		// A missing file or a read error yields defaultValue, since the properties then hold
		// nothing.
		File iniFile=new File(installDir+baseName+File.separator+"evdalor.ini");
		
		if (iniFile.exists()) {
			Properties p=new Properties();
		
			try {
				FileInputStream propFile=new FileInputStream(iniFile.getAbsolutePath());
				try { p.load(propFile); } finally { propFile.close(); }
			}
			catch(IOException error) {
				System.out.println("ERROR : Read-Error on "+iniFile.getAbsolutePath());
				System.out.println(error);
			}
		
			return p.getProperty(propertyName,defaultValue);
		}
		else
			return defaultValue;
	}
	
	/*************************************************************************
	 * Définit l'attribut sémantique demandé de la base définie
	 * @param baseName Le nom de la base
	 * @param propertyName L'attribut sémantique Java
	 * @param value La nouvelle valeur
	 */

	static final void setIniProperty(String baseName,String propertyName, String value) {
		// Read, change one key, write back. A read error returns before writing, so an unreadable
		// file is never replaced by one holding only the new key; a missing file is not created.
		File iniFile=new File(installDir+baseName+File.separator+"evdalor.ini");
		
		if (iniFile.exists()) {
			Properties p=new Properties();
						
			try {
				FileInputStream propFile=new FileInputStream(iniFile.getAbsolutePath());
				try { p.load(propFile); } finally { propFile.close(); }
			}
			catch(IOException error) {
				System.out.println("ERROR : Read-Error on "+iniFile.getAbsolutePath());
				System.out.println(error);
				return;
			}
			
			p.setProperty(propertyName,value);
		
			try {
				FileOutputStream propFile=new FileOutputStream(iniFile.getAbsolutePath());
				p.store(propFile,"");
				propFile.close();
			}
			catch(IOException error) {
				System.out.println("ERROR : Write-Error on "+iniFile.getAbsolutePath());
				System.out.println(error);
			}
		}
	}

	/******************************************************************************************************
	 * Annuler l'enregistrement d'une base de données
	 * @param baseName le nom de la base devant être désenregistrée.
	 */
	
	public static void resetRegistration(String baseName) {
		// Writes only when the file loaded, so a failed read never overwrites the ini with just
		// the cleared keys. The keys match those cleared in backupDirectory.
		boolean ok=false;
		System.out.println("UnRegistered Data Base...");
		
		File iniFile=new File(installDir+baseName+File.separator+"evdalor.ini");
		
		if (iniFile.exists()) {
			Properties p=new Properties();
			
			try {
				FileInputStream propFile=new FileInputStream(iniFile.getAbsolutePath());
				try { p.load(propFile); } finally { propFile.close(); }
				ok=true;
			}
			catch(IOException error) {
				System.out.println("ERROR : Read-Error on "+iniFile.getAbsolutePath());
				System.out.println(error);
			}

			if (ok) {
				p.setProperty("touchKey", "UNTOUCH");
				p.setProperty("regCertification","");
				p.setProperty("lastRegCheckDate","");
				p.setProperty("registration","");
				p.setProperty("registrationFactures","");
				p.setProperty("registrationDevis","");
				p.setProperty("registrationCommandes","");
				p.setProperty("registrationLivraisons","");
				p.setProperty("registrationStock","");
				p.setProperty("registrationPaiements","");
				p.setProperty("registrationFacturesEmail","");
				p.setProperty("registrationDevisEmail","");
				p.setProperty("registrationCommandesEmail","");
				p.setProperty("registrationLivraisonsEmail","");
				p.setProperty("registrationStockEmail","");
				p.setProperty("registrationPaiementsEmail","");
				p.setProperty("stk_key","");
				p.setProperty("paiementExpress_key","");
				
				try {
					FileOutputStream propFile=new FileOutputStream(iniFile.getAbsolutePath());
					p.store(propFile,"");
					propFile.close();
				}
				catch(IOException error) {
					System.out.println("ERROR : Write-Error on "+iniFile.getAbsolutePath());
					System.out.println(error);
				}
			}
		}
	}
	
	/*************************************************************************
	 * Créer un nouveau profil
	 * @param profileName le nom du profil
	 * @param cfgFile le fichier de configuration (nouvelle structure de données)
	 */
	 
	public static void createProfile(String profileName, ConfigFile cfgFile) {
		// Writes NAME.cfg and creates the NAME directory; listConfigNames reports a profile only
		// when both exist.
		cfgFile.save(installDir+profileName+".cfg");
		(new File(installDir+profileName)).mkdir();
	}
	
	/*************************************************************************
	 * Vérifier l'environement et mettre à jour l'installation nécessaire.
	 * @param dummy le composant parent des dialogues et de la barre de progression
	 */

	public static void checkEnvironment(java.awt.Component dummy) {
		// java.version is compared as text: "1.5.0_22" sorts below "1.6" and exits, "1.6.0_45"
		// sorts above it and passes. The next test takes the first three characters, so "1.8.0_20"
		// gives "1.8", above "1.7", and exits, while "1.7.0_80" gives "1.7" and continues.
		if (System.getProperty("java.version").compareTo("1.6")<0) {
			MessageDialog.showMessage((java.awt.Frame)dummy, "Problème Java...", 
									  "Vous utilisez actuellement un environement Java version "+System.getProperty("java.version")+".\n\nEvdaLor 2012 a besoin de la version 1.6.0 minimum pour fonctionner correctement.\n\nPour la sécurité de vos données, veuillez mettre à jour votre système Java avant d'utiliser le logiciel.",
			                          "Arrêter le logiciel EvdaLor","OptionPane.errorIcon");
			
			System.out.println("ERROR: JAVA VERSION < 1.6...");
			System.exit(0);
		}
		else if (System.getProperty("java.version").substring(0,3).compareTo("1.7")>0) {
			MessageDialog.showMessage((java.awt.Frame)dummy, "Problème Java...", 
									  "Vous utilisez actuellement un environement Java version "+System.getProperty("java.version")+".\n\nEvdaLor 2012 n'a pas été conçu pour fonctionner correctement avec cette version du système Java.\n\nPour la sécurité de vos données, veuillez mettre à jour votre logiciel EvdaLor en conséquence.",
			                          "Arrêter le logiciel EvdaLor","OptionPane.errorIcon");
			
			System.out.println("ERROR: JAVA VERSION > 1.7...");
			System.exit(0);
		}
		else if (System.getProperty("os.name").toUpperCase().startsWith("WINDOWS 8")) {
			MessageDialog.showMessage((java.awt.Frame)dummy, "Cette version est expérimentale...", 
									  "Vous utilisez actuellement une version expérimentale du logiciel EvdaLor 12 pour Microsoft Windows 8.\n\n"+
									  "Cette version du logiciel est une version modifiée pour un usage temporaire. Elle vous a été fournie comme moyen de dépannage temporaire dans l'attente de la disponibilité de EvdaLor 13 (prévue pour le 24 décembre 2012).\n\n"+
									  "En choisissant d'utiliser la présente version du logiciel, vous décidez d'en assumer pleinement les risques et tous les inconvénients éventuels.",
										"J'accepte les risques et je continue...","OptionPane.warningIcon");
			
			System.out.println("ERROR: SYSTEM VERSION > "+System.getProperty("os.name")+"...");
		}
		else {
			MessageDialog.showMessage((java.awt.Frame)dummy, "Problème système incompatible...", 
									  "Vous utilisez une version du logiciel EvdaLor expérimentale sur "+System.getProperty("os.name")+".\n\n"+
									  "Cette version de EvdaLor n'a pas été conçue pour un autre système d'exploitation que Microsoft Windows 8.\n\n"+
									  "Veuillez utiliser une version du logiciel EvdaLor adaptée à votre système.",
										"Arrêter","OptionPane.errorIcon");
			
			System.out.println("ERROR: SYSTEM VERSION > "+System.getProperty("os.name")+"...");
			System.exit(0);
		}
		
		// Vérifer l'aptitude du système pour les dates universelles.
		
		if (hasBrokenDateLocale()) {
			MessageDialog.showMessage((java.awt.Frame)dummy, "Problème Java...", 
									  "Vous utilisez actuellement un environement Java non multi-langues.\n\nEvdaLor 2012 a besoin de la version multi-langues du Java (contenant notamment la localisation France) pour fonctionner correctement.\n\nPour la sécurité de vos données, veuillez mettre à jour votre système Java avant d'utiliser le logiciel.",
			                          "Arrêter le logiciel EvdaLor","OptionPane.errorIcon");
			
			System.out.println("ERROR: THIS JAVA VERSION HAS NO MULTI-LANGUAGES SUPPORT...");
			System.exit(0);
		}
		
		// forceRevision starts from the "-force" lookup and is later set true when the licence is
		// accepted.
		boolean packageError=false, forceRevision=isExcluded("-force");
		ProgressMonitor pm=null;
		String message="";
		
		// Comparer la révision du paquetage à celle de l'installation
		
		long progress=0;
		// Four outcomes: package newer than the stored revision leads to the licence and a
		// reinstall; equal with force leads to a reinstall without the licence; older with force
		// exits just below; older without force exits after the reinstall block.
		long revCode=Options.toRevisionCode(Starter.version);
		long pRevCode=Options.toRevisionCode(Options.revisionPack);
		
		if ((revCode<pRevCode)&&(forceRevision)) {
			MessageDialog.showMessage((java.awt.Frame)dummy, "Problème de version...", 
									  "Vous essayez de mettre à jour votre installation à partir d'un paquetage plus ancien que celui déjà installé.\n\nVeuillez mettre à jour votre installation à partir d'un paquetage également à jour.",
			                          "Arrêter","OptionPane.errorIcon");
			
			System.out.println("ERROR: -force option with incompatibility...");
			System.exit(0);
		}
		
		if ((revCode>pRevCode)||((revCode>=pRevCode)&&(forceRevision)))	{
				// Demander une mise à jour
		
				if (revCode>pRevCode) {
					LicenceDialog dialog=new LicenceDialog((java.awt.Frame)parentFrame, "Accord de licence", true, "licence.html");
	
					// Centrer la boite de dialogue sur l'écran
					
					java.awt.Dimension frameSize=dialog.getPreferredSize();
					java.awt.Dimension screenSize=java.awt.Toolkit.getDefaultToolkit().getScreenSize();
	
					dialog.setLocation((screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
					dialog.toFront();
					dialog.setVisible(true);
	
					if (dialog.accepted) {
						Options.revisionPack=Starter.version;
						forceRevision=true;
					}
					else {
						forceRevision=false;
						MessageDialog.showMessage((java.awt.Frame)dummy, "Refus d'accord de licence...",
						         						  "Vous avez refusé l'accord de licence du produit.\n\nSi vous n'acceptez pas cet accord, vous ne pouvez pas utiliser le logiciel puisque son utilisation est soumise à cet accord.",
			     							              "Arrêter le logiciel EvdaLor","OptionPane.errorIcon");
						
						System.out.println("ERROR: Refus de l'accord de licence...");
						System.exit(0);
					}					
				}
				
				// Réinstaller le paquetage
				
				if (forceRevision) {
					// Set only when a previous revision was recorded, i.e. its code is above zero.
					if (pRevCode>0) {
						Options.lastUpdateCommand="u";	
					}
					
					// Holds the start time so the file-handling duration can be printed at the
					// end.
					progress=System.currentTimeMillis();
					message="Préparation de l'installation...\nGestion du point de restauration en cours...";
					
					if (!Options.isNew)
						message="Préparation de la mise à jour...\nGestion du point de restauration en cours...";
					
					Vector configNames=listConfigNames();
					
					// Zero popup delays make the monitor appear at once; the phases below move it
					// to 25, 50, 75 and then share the last 25 steps between the profiles.
					pm=new ProgressMonitor(dummy, message, "Veuillez patienter...", 1, 100);
					pm.setMillisToDecideToPopup(0); pm.setMillisToPopup(0); pm.setProgress(25);
					pm.setNote("Nettoyage de l'ancien point...");	
					
					System.out.println("Enter in Restauration point management...");
					
					// The order matters: the old bin_old is deleted, bin is copied to bin_old, and
					// only then is bin deleted; deleting bin before the copy would leave no
					// restore point.
					if (new File(binBackupDir).exists()) {
						System.out.println("Restauration point management : Deleting last ERP...");
						copiedDirCount=0; copiedFileCount=0;
						deleteTree(binBackupDir);
						System.out.println("Restauration point management : Last ERP deleted...");
						System.out.println("==> "+copiedFileCount+" File(s), "+copiedDirCount+" Folder(s).");
					}
					
					pm.setProgress(50);
					pm.setNote("Création du nouveau point...");
					
					// Lets backup previous bin			
				
					if (new File(binDir).exists()) {
						System.out.println("Restauration point management : Backing-up previous ERP...");
						copiedDirCount=0; copiedFileCount=0;
						copyTree(binDir,binBackupDir);
						System.out.println("Restauration point management : Previous ERP backed-up...");
						System.out.println("==> "+copiedFileCount+" File(s), "+copiedDirCount+" Folder(s).");
					}
					
					pm.setProgress(75);
					pm.setNote("Nettoyage des anciens fichiers...");
					
					if (new File(binDir).exists()) {
						System.out.println("Restauration point management : Cleanning previous ERP...");
						copiedDirCount=0; copiedFileCount=0;
						deleteTree(binDir);
						System.out.println("Restauration point management : Previous ERP cleanned...");
						System.out.println("==> "+copiedFileCount+" File(s), "+copiedDirCount+" Folder(s).");
					}
	
					pm.setNote("Point de restauration des données...");
					
					if (configNames.size()>0) {
						// Each profile advances the bar by 25 divided by the count. With 4
						// profiles pStop is 6.25, so the bar shows 75, 81, 88 and 94 (Math.round
						// turns 12.5 into 13 and 18.75 into 19).
						float pStop=25f/(float)configNames.size();
		
						for (int i=0; i<configNames.size(); i++) {
							pm.setProgress(75+Math.round(pStop*i));
		
							String configPath=(installDir+(String)configNames.elementAt(i));
														
							if (new File(configPath).exists()) {
								// The snapshot folder sits next to the profile with "_old"
								// appended; an earlier snapshot is deleted first so the new copy
								// holds no stale files.
								String oldConfigPath=configPath+"_old";
								
								if (new File(oldConfigPath).exists()) {
									System.out.println("Restauration point management : Cleanning previous DBRP... "+oldConfigPath);
									copiedDirCount=0; copiedFileCount=0;
									deleteTree(oldConfigPath);
									System.out.println("Restauration point management : Previous DBRP cleanned...");
									System.out.println("==> "+copiedFileCount+" File(s), "+copiedDirCount+" Folder(s).");
								}
								
								System.out.println("Restauration point management : Backing-up previous DBRP... "+configPath);
								copiedDirCount=0; copiedFileCount=0;
								ensureDirectory(oldConfigPath);					
								copyTree(configPath, oldConfigPath);
								System.out.println("Restauration point management : Previous DBRP backed-up...");
								System.out.println("==> "+copiedFileCount+" File(s), "+copiedDirCount+" Folder(s).");
							}
							else {
								String s=((String)configNames.elementAt(i));
								
								System.out.println("Nettoyage du fichier de configuration..."+s+".cfg");
								System.out.println("Le fichier de configuration n'est pas lie a une base de donnees.");
								(new File(installDir+s+".cfg")).delete();
								System.out.println("Nettoyage termine...");
							}
						}
					}			
					
					System.out.println("Exiting restauration point managing...");
					
					pm.close();
					
					ensureDirectory(binDir);
					
					ResourceLoader rl=new ResourceLoader();
					
					// Extraire les fichiers du paquetage et le déballer...
	
					pm=new ProgressMonitor(dummy, message, "Veuillez patienter", 1, componentJars.length);
					pm.setMillisToDecideToPopup(0); pm.setMillisToPopup(0);					
					
					try {
						for (int i=0; i<componentJars.length; i++) {
							System.out.println("Extraction du composant["+(i+1)+"]:"+componentJars[i]+" ...");
							pm.setNote("Extraction du composant n°"+(i+1));
							rl.copyResource(componentJars[i], binDir);
							pm.setProgress(i+1);
						}
						
						Options.revisionPack=Starter.version;
						Options.save(installDir+"starter.cfg");
					} catch (IOException error2) {
						packageError=true; 
						error2.printStackTrace();
						System.out.println("Probleme lors de l'extraction du paquetage...");
					}
					
					pm.close();
					
					if (packageError) {
						MessageDialog.showMessage((java.awt.Frame)dummy, "Erreur...", 
								  "Problème lors du déployment (ou mise à jour) des fichiers exécutables de l'application...\n\nIl est possible que l'application ne puisse pas fonctionner correctement.",
								  "Abandonner","OptionPane.errorIcon");
						System.out.println("Problème dans les paquetages...");
						System.exit(0);
					}
	
					System.out.println("Temps de traitement des fichiers : "+(System.currentTimeMillis()-progress)+" ms...");
				}				
		}
		
		// An installed revision newer than this package is refused; this runs after the reinstall
		// block, which only acts on an equal or newer package.
		if (revCode<pRevCode) {		
			MessageDialog.showMessage((java.awt.Frame)dummy, "Erreur...", 
					  "Il y a des conflits de versions entre les fichiers exécutables du logiciel installé sur votre ordinateur...\n\nVotre installation a certainement été endommagée ou votre système est défectueux. Par conséquant, le logiciel ne peut pas démmarer correctement.\n\nVous devriez réinstaller correctement le logiciel EvdaLor en utilisant la dernière révision disponible le site web www.vendor.example et/ou vérifier votre système pour corriger ce problème.",
					  "Abandonner","OptionPane.errorIcon");		
			
			System.out.println("Paquetage installe plus recent que celui du programme...");
			System.exit(0);
		}
			
		// verifier l'integrité			
		
		if (revCode==Options.toRevisionCode(Options.revisionPack)) {
			// The integrity check runs only when the stored revision matches this package, which
			// holds after a successful extraction or when the install was already current.
			boolean error=false;
			
			for (int i=0; i<componentJars.length; i++) {
				String sha1=sha1OfResource(componentJars[i]);
				String fsha1=sha1OfFile(binDir+componentJars[i]);
				
				// A null on either side counts as a mismatch, so a missing jar in bin fails the
				// check like a changed one.
				if ((sha1==null)||(fsha1==null)||((sha1!=null)&&(fsha1!=null)&&(!sha1.equals(fsha1)))) {
					error=true;
					
					// Only names whose first character sorts below 'a' are re-extracted and
					// checked again; with the current list that is "EvdaLor.jar" alone, and any
					// other mismatch only sets error for the restart prompt below.
					if ((int)componentJars[i].charAt(0)<(int)'a') {
						ResourceLoader rl;
						
						// Try to patch the jar
						
						try {
							rl=new ResourceLoader();
							rl.copyResource(componentJars[i], binDir);
						} catch (Exception error2) {}
						
						// The hashes are computed again after the copy attempt; a copy failure is
						// ignored here and surfaces as a second mismatch, which ends the program.
						sha1=sha1OfResource(componentJars[i]);
						fsha1=sha1OfFile(binDir+componentJars[i]);
						
						if ((sha1==null)||(fsha1==null)||((sha1!=null)&&(fsha1!=null)&&(!sha1.equals(fsha1)))) {
							MessageDialog.showMessage((java.awt.Frame)dummy, "Erreur...", 
									  "Des fichiers exécutables du logiciel installé sur votre ordinateur sont endommagés...\n\nPar conséquent, le logiciel ne peut pas démmarer correctement.\n\nVous devriez réinstaller correctement le logiciel EvdaLor en utilisant la dernière révision disponible le site web www.vendor.example et/ou vérifier votre système pour corriger ce problème.",
									  "Abandonner","OptionPane.errorIcon");		
			
							System.out.println("Paquetage endommagé gravement...");
							System.exit(0);
						}				
					}				
				}
			}			

			// On confirmation the stored revision becomes "0" and is saved before exiting, so the
			// next start compares this package against that value instead of the current revision.
			if ((error)&&(MessageDialog.showConfirm((javax.swing.JFrame)parentFrame, "Problème...", "Des fichiers exécutables du logiciel sembles avoir été altérés.\n\nIl est possible que le logiciel EvdaLor ne fonctionne donc pas correctement.\n\nVoulez-vous redémarrer le programme pour corriger ce problème ?","OptionPane.warningIcon"))) {
				Options.revisionPack="0";
				Options.save(installDir+"starter.cfg");
				System.out.println("Redémarrage pour correction...");
				System.exit(0);
			}	
			
			ConfigFile cfgFile=new ConfigFile();
			
			// A first install gets a "Defaut" profile with a fresh ConfigFile when Defaut.cfg is
			// missing.
			if (!(new File(installDir+"Defaut.cfg")).exists()) {
				createProfile("Defaut",cfgFile);
			}			
		}		
	}
	
	/*************************************************************************
	 * Lancer l'application EvdaLor à partir des jars du répertoire bin
	 * @param profileName le nom du profil à utiliser
	 */
	
	public static void invokeApplication(String profileName) {
			System.setProperty("EVDALOR.COMMUNICATION.INVOCATION", "true");
			
			// Only the first jar is checked here; a missing or changed file ends the program
			// before any class is loaded.
			String sha1=Starter.sha1OfResource(componentJars[0]);
			String fsha1=sha1OfFile(binDir+componentJars[0]);
			
			if ((sha1==null)||(fsha1==null)||((sha1!=null)&&(fsha1!=null)&&(!sha1.equals(fsha1)))) {
				MessageDialog.showMessage((java.awt.Frame)parentFrame, "Erreur...", 
						  "Des fichiers exécutables du logiciel installé sur votre ordinateur sont endommagés...\n\nPar conséquent, votre application ne peut pas démmarer correctement.\n\nVous devriez réinstaller correctement le logiciel EvdaLor en utilisant la dernière révision disponible le site web www.vendor.example et/ou vérifier votre système pour corriger ce problème.",
						  "Abandonner","OptionPane.errorIcon");		
	
				System.out.println("Paquetage principal endommagé gravement...");
				System.exit(0);
			}	
			
			try {
				String CLASSPATH=System.getProperty("java.class.path");
				String SEPARATOR= System.getProperty("path.separator");
				
				String directory=binDir;
				File libs[]=new File(directory).listFiles(new JarFileFilter());
				URL[] urls=new URL[libs.length+1];
				int p=0;
				URLClassLoader loader = null;
				
				// The bin path loses its trailing separator here, but File.toURI adds a trailing
				// slash back for an existing directory, so the class loader treats this entry as a
				// folder of classes rather than a jar.
				urls[p++]=new File(directory.substring(0,directory.length()-1)).toURI().toURL();
				
				for (int i=0;i<libs.length;i++) {
					System.out.println("Add library : "+libs[i].getName());
					// Each jar is added as a "jar:file:...!/" URL, the form that names the root
					// inside the archive.
					urls[p++]=new URL("jar:"+libs[i].toURI().toURL().toString()+"!/");
					
					System.out.println("Add path : "+libs[i].getAbsolutePath());
					CLASSPATH+=SEPARATOR+libs[i].getAbsolutePath();
				}

				// java.class.path gets the bin folder and every entry in it, jars included, so
				// code that reads this property sees the same files the loader uses.
				libs=new File(directory).listFiles();
				CLASSPATH+=SEPARATOR+(new File(directory)).getAbsolutePath();
				
				for (int i=0;i<libs.length;i++) {
					System.out.println("Add path : "+libs[i].getAbsolutePath());
					CLASSPATH+=SEPARATOR+libs[i].getAbsolutePath();
				}
				
				System.setProperty("java.class.path",CLASSPATH);

				ClassLoader backup=Thread.currentThread().getContextClassLoader();
			
				// The new loader delegates to the previous context loader first, and it is
				// installed as the context loader before the application's main class is loaded
				// from it.
				loader=new URLClassLoader(urls, backup);
				Thread.currentThread().setContextClassLoader(loader);
				
				Class clazz=Thread.currentThread().getContextClassLoader().loadClass("evdalor.EvdaLor");
				// The application receives "-udir" and the profile directory with a trailing
				// separator, e.g. "/home/u/.EvdaLor2012/Defaut/".
				String args[]={"-udir",toDirPath(new File(installDir+profileName))};
				
				Method method = clazz.getDeclaredMethod("main", args.getClass());
				
				System.out.println(">>>STARTER:INVOCATION LANCEE...");
				// main is static, hence the null target; the String array is wrapped in an Object
				// array so it is passed as one argument rather than spread over several.
				method.invoke(null, new Object[]{ args });
			} catch (Exception error) {
				System.err.println("DEFAULT STACKTRACE:");
				error.printStackTrace();
				System.err.println("CAUSE DETAILS:");
				// getCause() is null for exceptions not thrown from main (such as
				// ClassNotFoundException); the error itself is reported then.
				Throwable cause=(error.getCause()!=null)? error.getCause() : error;
				cause.printStackTrace();
				// The first frame of the cause gives the class, method and source line printed in
				// the ERROR line.
				StackTraceElement element=cause.getStackTrace()[0];
				System.out.println("ERROR: "+error+" CAUSED BY "+cause+"@"+element.getClassName()+"."+element.getMethodName()+"["+String.valueOf(element.getLineNumber())+"]");
				MessageDialog.showMessage((java.awt.Frame)parentFrame, "Erreur...", 
								  "Problème lors du chargement des fichiers exécutables de l'application...\n\nUne description de l'erreur a été envoyée dans la sortie Console.",
								  "Abandonner","OptionPane.errorIcon");		
				// Exits with status 1, unlike the version and package checks, which exit with 0.
				System.exit(1);
			}
	}
	
	/**************************************************************************************
	 * Lancer le thread PreviousVersionCheckThread en tâche de fond
	 */
	
	static void startSyncThread() {
		PreviousVersionCheckThread consistencyCheck=new PreviousVersionCheckThread();
		
		// Daemon, so this thread never keeps the JVM running once the non-daemon threads end; the
		// same holds for the three threads started below.
		consistencyCheck.setDaemon(true);
		consistencyCheck.start();
	}

	/**************************************************************************************
	 * Lancer le thread SaveThread en tâche de fond
	 */
	
	static void startWatchThread() {
		SaveThread watchDogThread = new SaveThread();
		
		watchDogThread.setDaemon(true);
		watchDogThread.start();
	}

	/**************************************************************************************
	 * Lancer le thread PingThread en tâche de fond
	 */
	
	static void startPollThread() {
		PingThread pingThread = new PingThread();
		
		pingThread.setDaemon(true);
		pingThread.start();
	}
		
	/**************************************************************************************
	 * Lancer le thread NotificationThread en tâche de fond
	 */
	
	static void startTimerThread() {
		NotificationThread timerThread = new NotificationThread();
		
		timerThread.setDaemon(true);
		timerThread.start();
	}	
	
	/**************************************************************************************
	 * Relancer une exception sans avoir à la déclarer
	 */
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, and callers infer T as an unchecked type, so
		// checked throwables pass through methods that do not declare them. The method never
		// returns normally; its RuntimeException return type lets callers write "throw
		// sneakyThrow(e)" so the compiler sees the path end.
		throw (T) thrown;
	}
}
