/*
 * Holds every document (Facture) in one in-memory Vector, in load order, and keeps it on disk as
 * numbered sector files of up to 1000 records each, plus a dbd.cfg properties file with the total
 * record count. load reads either the older single documents.b5f file, then recomputes amounts and
 * hands over to save, or the sector files in sequence, repairing a save that stopped after writing
 * a "new_" file. The add, set and remove methods and a verifyFactures that changed anything call
 * save when autosave is on. save drops the derived caches and rewrites only sectors holding
 * modified records, or every sector when the count shrank. Queries scan the list linearly, and
 * several keep their result in fields that only clearCaches resets.
 */
package evdalor;

import evdalor.io.BHeader;
import evdalor.io.BHeaderReader;
import evdalor.io.BulletInputStream;
import evdalor.io.BulletOutputStream;
import evdalor.io.Chunks;
import evdalor.io.SegmentReader_CHKD;
import evdalor.io.SegmentReader_CHKP;
import evdalor.io.SegmentReader_CHKS;
import evdalor.io.SegmentWriter_CHKD;
import evdalor.io.SegmentWriter_CHKP;
import evdalor.io.SegmentWriter_CHKS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class DbFactures
{
	/**
	 * The only in-memory store of documents; its order is the order read from the sector files and
	 * the order written back, so position i always lands in sector i/1000.
	 */
	private Vector allFactures = new Vector();
	/**
	 * Shared tables that records are encoded against and decoded from; rechunk rebuilds them for
	 * the sector being written and load_b5f replaces them with each file's own, so they hold only
	 * the last sector handled.
	 */
	private Chunks chunks_str = new Chunks();
	private Chunks chunks_det = new Chunks();
	private Chunks chunks_pay = new Chunks();
	/**
	 * When true, every add, set and remove writes to disk at once through save; it starts false,
	 * so callers must then call save themselves.
	 */
	private boolean autosave = false;
	/**
	 * Replaced by a fresh notification at the start of verifyCheckIndex, verifyFactures and each
	 * load_b5f, so it reports only the most recent of these runs.
	 */
	public AppStatusNotification lastCheckIndexStatus = new AppStatusNotification();
	
	/**
	 * Files live in the user directory; in FILE_NAME the asterisk is replaced through
	 * Options.replaceCSeq by Compta.numRight(3, sector) to name each sector file.
	 */
	public static final String OLD_UTF_FILE_NAME = "factures.utf";
	public static final String OLD_B5F_FILE_NAME = "documents.b5f";
	public static final String FILE_NAME = "d*.b5f"; // b5f 3.1
	public static final String FILE_NAME_INI = "dbd.cfg"; // Properties 3.1
	/**
	 * Reads dbd.cfg into a fresh Properties; any failure, including a missing file, is only
	 * printed and yields an empty set, which callers read as records = -1 through their defaults.
	 */
	private Properties getDBprops()
	{
		Properties defSet = new Properties();

		try
		{
			FileInputStream fos = new FileInputStream(PZ.getUserDir()+FILE_NAME_INI);
			defSet.load(fos);
			fos.close();
		} catch(Exception e)
		{
			e.printStackTrace();
		}

		return defSet;
	}
	/**
	 * Overwrites dbd.cfg with exactly the given properties, so any key absent from defSet is lost;
	 * save_b5fs passes a set holding only records. IO errors are printed and not reported to the
	 * caller.
	 */
	private void setDBprops(Properties defSet)
	{
		try
		{
			FileOutputStream fos = new FileOutputStream(PZ.getUserDir()+FILE_NAME_INI);
			defSet.store(fos, "");
			fos.close();
		} catch(IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Static copy buffer used by save_b5f when copying the previous sector file into its sv_
	 * backup; it is shared by all instances.
	 */
	private static byte[] COPYBUFFER = new byte[65536];
	
	public DbFactures()
	{
		// Rien...
	}
	public void setAutosave(boolean saving)
	{
		autosave = saving;
	}
	/**
	 * Id 0 marks a document as not yet stored, which is the test addFacture uses to assign a fresh
	 * id.
	 */
	public Facture newFacture()
	{
		Facture nFacture = new Facture();
		nFacture.setId(0);
		return nFacture;
	}
	/**
	 * Ids of 0 or less go through addNewFacture and the returned copy replaces the argument. A
	 * positive id overwrites the record at that id's position, so the id must already be in the
	 * list: indexFromId gives -1 otherwise, and Vector.setElementAt(-1) throws.
	 */
	public Facture addFacture(Facture facture)
	{
		if (facture.getId()<=0)
		{
			facture = addNewFacture(facture);
		} else
		{
			setFacture(facture,indexFromId(facture.getId()));
		}
		return facture;
	}
	/**
	 * The new id is one above the current maximum, which starts from Options.getStartingIds(1) on
	 * an empty list: with a starting id of 100 and no documents, selectMaxId gives 99 and the
	 * first id is 100. A dossier id of 0 becomes the document's own id. The argument itself is
	 * stored, and the caller receives a copy made by the Facture copy constructor.
	 */
	public Facture addNewFacture(Facture facture)
	{
		long newId = selectMaxId()+1;
		
		facture.setId(newId);
		if (facture.getDossierId() == 0)
		{
			facture.setDossierId(facture.getId());
		}
		allFactures.addElement(facture);
		if (autosave)
		{
			save();
		}
		
		return new Facture(facture); // Retourne une copie
	}
	
/*
 * Retourne la premiere facture
 * Consideree comme la premiere
 * facture de la liste.
 */
	public Facture selectFirst()
	{
		Facture tmpfacture;
		// Vector.firstElement throws NoSuchElementException on an empty list, so callers must
		// check size first; selectLast has the same requirement.
		tmpfacture = (Facture)allFactures.firstElement();
		return tmpfacture;		
	}
	public Facture selectLast()
	{
		Facture tmpfacture;
		tmpfacture = (Facture)allFactures.lastElement();
		return tmpfacture;
	}
	
	public Facture selectSucc(long Id)
	{
		Facture tmpfacture = new Facture();
		
		// An unknown id gives -1, which passes the first test whenever the list is non-empty (-1 <
		// size()-1), so it yields element 0, the first record. At the last position the same
		// record is returned again.
		int index = indexFromId(Id);
		
		if (index<allFactures.size()-1)
		{
			tmpfacture = (Facture)allFactures.elementAt(index+1);
		} else if (index==allFactures.size()-1)
		{
			tmpfacture = (Facture)allFactures.elementAt(index); // Fin...
		} else if (index<0)
		{
			tmpfacture = (Facture)allFactures.firstElement();
		}
		
		return tmpfacture;		
	}

	public Facture selectPred(long Id)
	{
		Facture tmpfacture = new Facture();
		
		// The record before the one with this id, or the same record at position 0. An unknown id
		// gives -1 and reaches the last branch, the first record; on an empty list that
		// firstElement call throws.
		int index = indexFromId(Id);
		
		if (index>0)
		{
			tmpfacture = (Facture)allFactures.elementAt(index-1);
		} else if (index==0)
		{
			tmpfacture = (Facture)allFactures.elementAt(index); // Debut...
		} else if (index<0)
		{
			tmpfacture = (Facture)allFactures.firstElement();
		}
		
		return tmpfacture;
	}
	/**
	 * Retourne l'identificateur le plus grand
	 */
	public long selectMaxId()
	{
		// Starting one below Options.getStartingIds(1) means addNewFacture never assigns an id
		// below that starting value, however low the stored ids are. The whole list is scanned, so
		// the order of ids in it does not matter.
		long mxid = Options.getStartingIds(1)-1;
		int i = 0;
		int maxElement = allFactures.size();
		while (i<maxElement)
		{
			Facture tmpFacture = (Facture)allFactures.elementAt(i++);
			if (tmpFacture.getId()>mxid) mxid = tmpFacture.getId();
		}
		
		return mxid;
	}
	public Facture selectFromId(long Id)
	{
		Facture facture = new Facture();
		// The probe position is id minus starting id, which matches when ids were assigned
		// consecutively from the starting id with nothing removed: starting id 100 and id 105
		// probe index 5. If that slot is out of range or holds another id, a linear scan follows.
		int j = (int)(Id-Options.getStartingIds(1)); // On positionne approximativement
		int maxElement = allFactures.size();
		if (j<0||j>=maxElement)
		{
			j = -1;
		} else
		{
			facture = (Facture)allFactures.elementAt(j);
			if (facture.getId()!=Id) j=-1;
		}
		if (j<0)
		{
			j=0;
			int i = 0;
			
			while (i<maxElement)
			{
				Facture tmpFacture = (Facture)allFactures.elementAt(i);
				if (tmpFacture.getId()==Id)
				{
					facture = tmpFacture;
					j = i;
					// Setting i to maxElement before the i++ ends the loop after the first match,
					// so the earliest record with that id is the one returned.
					i = maxElement;
				}
				i++;
			}
		}
		return facture;		
	}
	public void removeFacture(Facture facture)
	{
		// Vector.remove(Object) matches with equals and removes only the first match; with no
		// match the list is unchanged, but save still runs under autosave.
		allFactures.remove(facture);
		if (autosave)
		{
			save();
		}
	}
	/**
	 * An int argument selects this overload and removes by position, shifting every later record
	 * down one place. The shift moves records across sector boundaries, which is why save rewrites
	 * every sector when the count drops.
	 */
	public void removeFacture(int index)
	{
		allFactures.remove(index);
		if (autosave)
		{
			save();
		}
	}
	public void setFacture(Facture facture,int index)
	{
		// Replaces the record in place; a later save writes this record's sector only if some
		// record in it reports isModFlag, since unflagged sectors are skipped.
		allFactures.setElementAt(facture,index);
		if (autosave)
		{
			save();
		}
	}
	public Facture getFacture(int index)
	{
		return (Facture)allFactures.elementAt(index);
	}

	public int size()
	{
		return allFactures.size();
	}
	public Facture elementAt(int index)
	{
		return (Facture)allFactures.elementAt(index);
	}
	/**
	 * Linear search returning the position of the first record with this id, or -1; selectSucc,
	 * selectPred, addFacture and verifyCheckIndex all depend on that -1.
	 */
	public int indexFromId(long Id)
	{
		int maxElement = allFactures.size();
		int i=0;
		int res = -1;

		while (i<maxElement)
		{
			Facture tmpFacture = (Facture)allFactures.elementAt(i);
			if (tmpFacture.getId()==Id)
			{
				res = i;
				// Forcing i past the end stops the scan at the first match.
				i = maxElement;
			}
			i++;
		}

		return res;		
	}
	public QIndex clientsQIndex()
	{
		QIndex ci = new QIndex();
		for (int i=0; i<allFactures.size(); i++)
		{
			// Each record's client id is passed to the QIndex once per record, so an id shared by
			// several documents is passed as many times as it occurs.
			ci.indexLong( ((Facture)allFactures.elementAt(i)).getIdClient() );
		}
		return ci;
	}
	/**
	 * Counts the records whose doc type equals docType; 0 for an empty list or an unused type.
	 */
	public int sizeRelative(int docType)
	{
		int res = 0;
		int max = allFactures.size();
		for (int i=0; i<max; i++)
		{
			Facture tmpFact = (Facture)allFactures.elementAt(i);
			if (tmpFact.getDocType()==docType)
			{
				res++;
			}
		}
		return res;
	}

	public int indexRelative(Facture fact)
	{
		// The 1-based rank of the record among records of its type in list order: the third record
		// of that type gets 3. A cached value of 0 or more on the record is returned as is, and
		// clearCaches does not reset it. If the record's id is absent, the count runs to the end
		// and equals sizeRelative for that type.
		int res = fact.getIndexRelative_cache();
		
		if (res<0)
		{
			res = 0;
			int myType = fact.getDocType();
			int max = allFactures.size();
			for (int i=0; i<max; i++)
			{
				Facture tmpFact = (Facture)allFactures.elementAt(i);
				if (tmpFact.getDocType()==myType)
				{
					res++;
					// Setting i to size() ends the loop right after counting the matching record,
					// so the record counts itself.
					if (tmpFact.getId()==fact.getId()) i=allFactures.size();
				}
			}
			fact.setIndexRelative_cache(res);
		}
		
		return res;
	}
	public int indexInYear(Facture fact)
	{
		// The 1-based rank among records of the same type and exercise year, in list order, cached
		// on the record. Per-year counts are parked in a QDictionary so a year that reappears
		// resumes its count: with years A, A, B, A, the fourth record gets 3 (A reaches 2, B gets
		// 1, then A resumes at 2+1).
		int res = fact.getIndexInYear_cache();
		
		if (res==-1)
		{
			int annee = 0;
			int myType = fact.getDocType();
			int max = allFactures.size();
			QDictionary qd = new QDictionary();
			for (int i=0; i<max; i++)
			{
				Facture tmpFact = (Facture)allFactures.elementAt(i);
				if (tmpFact.getDocType()==myType)
				{
					if (tmpFact.getExerciceAnnee()!=annee)
					{
						if (annee>0)
						{
							// Before switching year, the running count of the year being left is
							// stored; annee starts at 0 and a 0 year is never stored.
							qd.setQDItem(annee,new Integer(res));
						}
						annee = tmpFact.getExerciceAnnee();
						Integer iInt = (Integer)qd.getQDItem(annee);
						if (iInt==null)
						{
							res = 1; // 1st
						} else
						{
							res = iInt.intValue()+1;
						}
					} else
					{
						res++;
					}
					
					if (tmpFact.getId()==fact.getId())
					{
						i=allFactures.size();
					}
				}
			}
			fact.setIndexInYear_cache(res);
		}
				
		return res;
	}
	
	public int firstExerciceYear(int docType)
	{
		// Integer.MAX_VALUE is returned when no record has this type, and whichExercice then
		// subtracts it.
		int res = Integer.MAX_VALUE;
		int tmpannee;
		Facture tmpFact;
		int i = 0;
		int max = allFactures.size();

		while(i<max)
		{
			tmpFact = (Facture)allFactures.elementAt(i++);
			if (tmpFact.getDocType()==docType)
			{
				tmpannee = tmpFact.getExerciceAnnee();
				if (tmpannee<res) res = tmpannee;
			}
		}

		return res;
	}
	public int whichExercice(Facture fact)
	{
		// Zero-based offset of the record's year from the earliest year of its type: earliest year
		// A and a record in year A+2 give 2.
		return(fact.getExerciceAnnee()-firstExerciceYear(fact.getDocType()));
	}
	
	public int countInMonth(Date dansLeMois, int docType)
	{
		// Records of the given type whose getFastDate lies between the first and last day of the
		// month containing dansLeMois are counted; compareTo makes both bounds inclusive.
		Date deb = Compta.getFirstDayOfMonth(dansLeMois);
		Date fin = Compta.getLastDayOfMonth(dansLeMois);
		int cnt = 0;
		Facture f;
		Date fnd;
		for (int i=0; i<allFactures.size(); i++)
		{
			f = (Facture)allFactures.elementAt(i);
			if (f.getDocType()==docType)
			{
				fnd = f.getFastDate();
				if (fnd.compareTo(deb)>=0 && fnd.compareTo(fin)<=0) cnt++;
			}
		}
		
		return cnt;		
	}
	
	public double sumInMonth(Date dansLeMois, int docType)
	{
		Date deb = Compta.getFirstDayOfMonth(dansLeMois);
		Date fin = Compta.getLastDayOfMonth(dansLeMois);
		double cnt = 0.0;
		Facture f;
		Date fnd;
		for (int i=0; i<allFactures.size(); i++)
		{
			f = (Facture)allFactures.elementAt(i);
			if (f.getDocType()==docType)
			{
				fnd = f.getFastDate();
				if (fnd.compareTo(deb)>=0 && fnd.compareTo(fin)<=0)
				{
					// Each record in the month contributes its getMontantTTC plus
					// getFisc().getSomme(); an empty month gives 0.0.
					cnt += f.getMontantTTC()+f.getFisc().getSomme();
				}
			}
		}
		
		return cnt;
	}
	
	/*
	 * Verifie si un CheckIndex contient ses documents associes.
	 * Et retourne un CheckIndex correctement rempli.
	 */
	public CheckIndex verifyCheckIndex(CheckIndex ci)
	{
		// Builds a new CheckIndex with the same file names holding only the keys of ci whose id is
		// in the list, in ci's order. Each missing id is counted and described in
		// lastCheckIndexStatus, which is saved only when at least one key was dropped; ci itself
		// is not modified here.
		boolean res = false;
		lastCheckIndexStatus = new AppStatusNotification();
		lastCheckIndexStatus.type = "verifyCheckIndex(" +ci.FileName+")...";
		
		CheckIndex nv = new CheckIndex();
		nv.setFileName(ci.FileName);
		nv.setOldFileName(ci.oldFileName);
		
		if (ci.size()>0)
		{
			for (int i=0; i<ci.size(); i++)
			{
				long id = ci.keyAt(i);
				if (indexFromId(id)>=0)
				{
					nv.addLongKey(id);
				} else
				{
					lastCheckIndexStatus.errors++;
					lastCheckIndexStatus.majorErrorDescription += "Erreur d'index à la position "+i+"(ID:"+id+")...\n > La clé erronée a été supprimée...\n";
					res = true;
				}
			}
		}
		
		if (res)
		{
			lastCheckIndexStatus.save();
		}
		
		return nv;
	}
	/*
	 * Verifie si les factures contenues
	 * sont correctes.
	 */
	public boolean verifyFactures()
	{
		// One pass compares each record with its neighbours in the original list (tmpf3 before,
		// tmpf2 after, each falling back to the record itself at the ends), repairs what it can in
		// place, drops what it cannot, and rebuilds allFactures from the kept records. Returns
		// true when anything was reported; the report is then saved and, with autosave, the base
		// too.
		boolean res = false;
		int i;
		Facture tmpf;
		lastCheckIndexStatus = new AppStatusNotification();
		lastCheckIndexStatus.type = "Global DB Factures : verifyFactures()...";
		
		Vector nFactures = new Vector();
		Facture tmpf2;
		Facture tmpf3;
		Date lastDt = null;
		
		for (i=0; i<allFactures.size(); i++)
		{
			tmpf = (Facture)allFactures.elementAt(i);
			tmpf2 = tmpf;
			tmpf3 = tmpf;
			if (i+1<allFactures.size())
			{
				tmpf2 = (Facture)allFactures.elementAt(i+1);
			}
			if (i-1>=0)
			{
				tmpf3 = (Facture)allFactures.elementAt(i-1);
			}
			
			if (tmpf==null)
			{
				lastCheckIndexStatus.errors++;
				lastCheckIndexStatus.majorErrorDescription += "Erreur de document invalide à la position "+i+"...\n > Le document erroné a été supprimé...\n";
				res = true;							
			} else
			{	
				if (i==0)
				{
					// lastDt starts as the first record's date and afterwards only moves to dates
					// that passed both date tests below, so it tracks the last accepted date.
					lastDt = tmpf.getFastDate();
				}
				// A non-positive id becomes the previous id plus one when that previous id is
				// positive and the next id is at least this one; ids 7, 0, 9 turn the middle one
				// into 8. Otherwise the record is dropped; at position 0 the previous record is
				// the record itself, so its id can never qualify.
				if (tmpf.getId()<=0)
				{
					if (tmpf3.getId()>0 && tmpf2.getId()>=tmpf.getId())
					{
						lastCheckIndexStatus.errors++;
						lastCheckIndexStatus.majorErrorDescription += "Erreur d'identificateur de document à la position "+i+"(ID:"+tmpf.getId()+"):\n"+
																 ""+
																 " > "+tmpf.type()+" "+tmpf.NumtoString()+
																 " ...\n > L'identifiant a été corrigé en "+(tmpf3.getId()+1)+
																 "\n";
						tmpf.setId(tmpf3.getId()+1);
						res = true;
					} else
					{
System.out.println(tmpf.toString());						
						lastCheckIndexStatus.errors++;
						lastCheckIndexStatus.majorErrorDescription += "Erreur d'identificateur de document à la position "+i+"(ID:"+tmpf.getId()+"):\n"+
																 ""+
																 " > "+tmpf.type()+" "+tmpf.NumtoString()+
																 " ...\n > Le document erroné a été supprimé...\n";
						tmpf = null;
						res = true;						
					}
				}
				
				if (tmpf!=null)
				{
					// A non-positive dossier id is set to the record's own id, the same default
					// addNewFacture applies.
					if (tmpf.getDossierId()<=0)
					{
						lastCheckIndexStatus.errors++;
						lastCheckIndexStatus.majorErrorDescription += "Erreur d'identificateur de dossier à la position "+i+"(ID:"+tmpf.getId()+"):\n"+
																 ""+
																 " > "+tmpf.type()+" "+tmpf.NumtoString()+
																 " ...\n > L'identifiant a été corrigé en "+(tmpf.getId())+
																 "\n";
						tmpf.setDossierId(tmpf.getId());
						res = true;							
					}
					
					// A date more than 360 days before the last accepted date is corrected only
					// when the next record is not that far back as well, an isolated outlier: last
					// date D, record at D-400, next at D-10 sets the record to D. The second test
					// mirrors this for dates over 360 days later. For the last record the next
					// record is itself, so neither test can fire.
					if (Compta.addDays(tmpf.getFastDate(),360).before(lastDt)&&!Compta.addDays(tmpf2.getFastDate(),360).before(lastDt))
					{
						lastCheckIndexStatus.errors++;
						lastCheckIndexStatus.majorErrorDescription += "Erreur de date du document à la position "+i+"(ID:"+tmpf.getId()+"):\n"+
																 ""+
																 " > "+tmpf.type()+" "+tmpf.NumtoString()+
																 " ...\n > Le document erroné a été corrigé avec la dernière date valide : "
																 +Compta.toDate(lastDt)+
																 " ...\n";
						tmpf.setDate(Compta.toDate(lastDt));
						lastCheckIndexStatus.majorErrorDescription += " > Et devient "+tmpf.type()+" "+tmpf.NumtoString()+
																 " ...\n";
						res = true;							
					} else
					{
						if (Compta.addDays(lastDt,360).before(tmpf.getFastDate())&&!Compta.addDays(lastDt,360).before(tmpf2.getFastDate()))
						{
							lastCheckIndexStatus.errors++;
							lastCheckIndexStatus.majorErrorDescription += "Erreur de date du document à la position "+i+"(ID:"+tmpf.getId()+"):\n"+
																	 ""+
																	 " > "+tmpf.type()+" "+tmpf.NumtoString()+
																	 " ...\n > Le document erroné a été corrigé avec la dernière date valide : "
																	 +Compta.toDate(lastDt)+
																	 " ...\n";
							tmpf.setDate(Compta.toDate(lastDt));
							lastCheckIndexStatus.majorErrorDescription += " > Et devient "+tmpf.type()+" "+tmpf.NumtoString()+
	 																 " ...\n";
							res = true;
						} else
						{
							// Only a record whose date passed both tests moves lastDt; corrected
							// records keep the previous reference.
							lastDt = tmpf.getFastDate();
						}
					}
					// Negative planning month counts and due-date lengths are replaced by their
					// absolute values.
					if (tmpf.getAbonnementMois()<0)
					{
						lastCheckIndexStatus.errors++;
						lastCheckIndexStatus.majorErrorDescription += "Erreur : nombre de mois de planification du document à la position "+i+"(ID:"+tmpf.getId()+"):\n"+
																 ""+
																 " > "+tmpf.type()+" "+tmpf.NumtoString()+
																 " ...\n > Le document erroné a été corrigé avec valeur valide : "
																 +Math.abs(tmpf.getAbonnementMois())+
																 " ...\n";
						tmpf.setAbonnementMois(Math.abs(tmpf.getAbonnementMois()));
						res = true;
					}
					if (tmpf.getEcheanceLen()<0)
					{
						lastCheckIndexStatus.errors++;
						lastCheckIndexStatus.majorErrorDescription += "Erreur : Echéance du document à la position "+i+"(ID:"+tmpf.getId()+"):\n"+
																 ""+
																 " > "+tmpf.type()+" "+tmpf.NumtoString()+
																 " ...\n > Le document erroné a été corrigé avec valeur valide : "
																 +Math.abs(tmpf.getEcheanceLen())+
																 " ...\n";
						tmpf.setEcheanceLen(Math.abs(tmpf.getEcheanceLen()));
						res = true;
					}
				}
			}
			
			// Only records kept here reach the new list; later records are still compared with
			// neighbours from the original list, dropped ones included.
			if (tmpf!=null) nFactures.addElement(tmpf);
		}
		
		// Replacing the list can shift positions between sectors; a shorter list also makes the
		// next save rewrite every sector through isCountDecreased.
		allFactures = nFactures;

		if (res)
		{
			lastCheckIndexStatus.save();
			if (autosave)
			{
				save();
			}
		}
		
		return res;
	}
	
	/**
	 * Builds a client base from scratch with one client for each id from 1 to the highest client
	 * id on any document, so an id with no document still gets a placeholder named Client Inconnu
	 * N° and the id. When several documents share an id, the last one in list order supplies the
	 * fields.
	 */
	public DbClients restoreDBClients()
	{
		long maxClientId = -1;
		Client nclient;
		DbClients phenix = new DbClients();
		Facture tmpf;
		
		for (int i=0; i<allFactures.size(); i++)
		{
			tmpf = (Facture)allFactures.elementAt(i);
			maxClientId = maxClientId < tmpf.getIdClient() ? tmpf.getIdClient() : maxClientId;
		}
		
		for (long idIndex = 1; idIndex <= maxClientId; idIndex++)
		{
			nclient = new Client(true);
			nclient.setDenomination("Client Inconnu N°"+idIndex);
			
			for (int i=0; i<allFactures.size(); i++)
			{
				tmpf = (Facture)allFactures.elementAt(i);
				if (tmpf.getIdClient() == idIndex)
				{
					nclient.setDenomination(tmpf.getDenomination());
					nclient.setAdresse(tmpf.getAdresse());
					nclient.setCodepostal(tmpf.getCodepostal());
					nclient.setPays(tmpf.getPays());
					nclient.setTva(tmpf.getTva());
					nclient.setContact(tmpf.getContact());
				}
			}
			
			phenix.addClient(nclient);
		}
		
		return phenix;
	}
	/**
	 * Adds clients only for ids above phenix.selectMaxId() up to selectMaxIdClient, filled as in
	 * restoreDBClients; existing clients are untouched and gaps below the client base's maximum
	 * stay unfilled. The same object is returned.
	 */
	public DbClients completeDBClients(DbClients phenix)
	{
		long maxC = phenix.selectMaxId();
		long maxD = selectMaxIdClient();
		Client nclient;
		Facture tmpf;
		
		for (long id=maxC+1; id<=maxD; id++)
		{
			nclient = new Client(true);
			nclient.setDenomination("Client Inconnu N°"+id);
			
			for (int i=0; i<allFactures.size(); i++)
			{
				tmpf = (Facture)allFactures.elementAt(i);
				if (tmpf.getIdClient() == id)
				{
					nclient.setDenomination(tmpf.getDenomination());
					nclient.setAdresse(tmpf.getAdresse());
					nclient.setCodepostal(tmpf.getCodepostal());
					nclient.setPays(tmpf.getPays());
					nclient.setTva(tmpf.getTva());
					nclient.setContact(tmpf.getContact());
				}
			}
			
			phenix.addClient(nclient);
		}
		return phenix;
	}
	
	
	/**
	 * True if any record reports isModFlag; the scan starts at the end, where addNewFacture
	 * appends records.
	 */
	private boolean isDBchanged()
	{
		int i = allFactures.size()-1;
		while(i>=0)
		{
			Facture tf = (Facture)allFactures.elementAt(i--);
			if (tf.isModFlag())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The same test limited to positions fromR up to but excluding toRexcl, clipped to the list
	 * size so a last partial sector works; save_b5fs calls it once per 1000-record sector.
	 */
	private boolean isDBChanged(int fromR, int toRexcl)
	{
		int i = fromR;
		int maxS = Math.min(allFactures.size(),toRexcl);
		while(i<maxS)
		{
			Facture tf = (Facture)allFactures.elementAt(i++);
			if (tf.isModFlag())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when the list holds fewer records than the count stored in dbd.cfg.
	 */
	private boolean isCountDecreased()
	{
		try
		{
			// A missing dbd.cfg or missing records key gives -1, so the test is false; a
			// non-numeric value is also treated as not decreased.
			return allFactures.size() < Integer.parseInt(getDBprops().getProperty("records","-1"));
		} catch(NumberFormatException e)
		{
			return false;
		}
	}
	
	/**
	 * The caches are dropped before anything else because every mutation path reaches here when
	 * autosave is on. An unchanged base, or one that was and stays empty, counts as a successful
	 * transaction without touching disk.
	 */
	public void save()
	{
		clearCaches();
		
		// The count test lets an emptied list still reach save_b5fs when dbd.cfg recorded more
		// records: no sector is written, but the sector files from 000 on are deleted and 0
		// records stored. Repeating it in the inner test forces a full rewrite after a shrink even
		// with no flagged record.
		if (allFactures.size()>0 || isCountDecreased())
		{
			if (isDBchanged() || isCountDecreased())
			{
				// After a successful save, a leftover documents.b5f is renamed to
				// documents.b5fold, replacing an earlier one, so load no longer takes the
				// conversion path.
				if (save_b5fs(FILE_NAME))
				{
					File oldf = new File(PZ.getUserDir()+OLD_B5F_FILE_NAME);
					
					if (oldf.exists())
					{
						System.out.println("Moving old file: "+oldf.getAbsolutePath());
						File replayf = new File(PZ.getUserDir()+OLD_B5F_FILE_NAME+"old");
						if (replayf.exists())
						{
							replayf.delete();
						}
						oldf.renameTo(replayf);
					}
				}
			} else
			{
				/* Marquer la transaction comme reussie */
				Options.transactionState = true;
			}
		} else
		{
			/* Marquer la transaction comme reussie */
			Options.transactionState = true;
		}
	}
	
	/**
	 * Resets every list-level cache but not the per-record values used by indexRelative and
	 * indexInYear. Only save and load call it, so without autosave cached results can lag behind
	 * changes until the next save.
	 */
	private void clearCaches()
	{
		selectMaxIdClient_idClient = null;
		selectDossier_dossierId = -1;
		selectDossier_docIndex = null;
		selectAPayer_docIndex = null;
		selectEnRetard_docIndex = null;
		selectAImprimer_docIndex = null;
		selectModeles_docIndex = null;
		selectAbonnements_docIndex = null;
		hasFactures_ = HASTYPE_INDETERMINE;
		hasDevis_ = HASTYPE_INDETERMINE;
		hasCommandes_ = HASTYPE_INDETERMINE;
		hasLivraisons_ = HASTYPE_INDETERMINE;
	}

	/**
	 * Cached maximum client id; null means it must be recomputed.
	 */
	private Long selectMaxIdClient_idClient = null;
	public long selectMaxIdClient()
	{
		// The highest client id over all records, 0 for an empty list or when no id is positive;
		// the cached value stays until clearCaches, so it can predate unsaved changes.
		if (selectMaxIdClient_idClient != null)
		{
			return selectMaxIdClient_idClient.longValue();
		}
		long max_v = 0;
		long cur_v;
		
		int i = allFactures.size()-1;
		while(i>=0)
		{
			Facture f = (Facture)allFactures.elementAt(i--);
			cur_v = f.getIdClient();
			max_v = f.getIdClient() > max_v ? cur_v : max_v;
		}
		selectMaxIdClient_idClient = new Long(max_v);
		return selectMaxIdClient_idClient.longValue();
	}

	/**
	 * The dossier id that selectDossier_docIndex belongs to; -1 after clearCaches.
	 */
	private long selectDossier_dossierId = -1;
	private DocIndex selectDossier_docIndex = null;
	public DocIndex selectDossier(long dossierId)
	{
		if (dossierId == selectDossier_dossierId && selectDossier_docIndex != null)
		{
			return selectDossier_docIndex;
		}
		
		// Collects, in list order, every record whose dossier id equals the argument; an unused id
		// gives an empty DocIndex.
		DocIndex v = new DocIndex();
		for (int i=0; i<allFactures.size(); i++)
		{
			Facture f = (Facture)allFactures.elementAt(i);
			if (f.getDossierId() == dossierId)
			{
				v.add(f);
			}
		}
		return v;
	}

	private DocIndex selectAPayer_docIndex = null;
	public DocIndex selectAPayer()
	{
		// A non-null cache is returned as the same DocIndex instance, so every caller shares it
		// until clearCaches.
		if (selectAPayer_docIndex != null) return selectAPayer_docIndex;
		DocIndex v = new DocIndex();
		for (int i=0; i<allFactures.size(); i++)
		{
			Facture f = (Facture)allFactures.elementAt(i);
			if (!f.isPayee())
			{
				v.add(f);
			}
		}
		selectAPayer_docIndex = v;
		return v;
	}
	
	/**
	 * Calls selectAPayer, which fills its cache as a side effect.
	 */
	public boolean hasAPayer()
	{
		return selectAPayer().size() > 0;
	}

	private DocIndex selectEnRetard_docIndex = null;
	/*
	 * Options d'initialisation de HAS CASH
	 */
	private static final int HASTYPE_INDETERMINE = 0;
	private static final int HASTYPE_NON = -1;
	private static final int HASTYPE_OUI = +1;

	public DocIndex selectEnRetard()
	{
		// Unpaid records whose due date Compta.isExpired reports as past, in list order; because
		// of the cache, a document that becomes overdue later appears only after the next save or
		// load.
		if (selectEnRetard_docIndex != null) return selectEnRetard_docIndex;
		DocIndex v = new DocIndex();
		for (int i=0; i<allFactures.size(); i++)
		{
			Facture f = (Facture)allFactures.elementAt(i);
			if (!f.isPayee())
			{
				if (Compta.isExpired(f.getEcheanceDate()))
				{
					v.add(f);
				}
			}
		}
		selectEnRetard_docIndex = v;
		return v;
	}
	public boolean hasEnRetard()
	{
		return selectEnRetard().size() > 0;
	}
	private int hasDocType__(int sType)
	{
		// Returns HASTYPE_OUI at the first record of sType, else HASTYPE_NON; it never returns the
		// undetermined value, so each hasX method scans at most once per cache reset.
		int i = allFactures.size()-1;
		while (i>=0)
		{
			Facture f = (Facture)allFactures.elementAt(i--);
			if (f.getDocType()==sType)
			{
				return HASTYPE_OUI;
			}
		}
		return HASTYPE_NON;
	}


	private int hasFactures_ = HASTYPE_INDETERMINE;
	public boolean hasFactures()
	{
		if (hasFactures_ == HASTYPE_INDETERMINE)
		{
			// Doc type 1 is tested here, 2 in hasDevis, 3 in hasCommandes and 4 in hasLivraisons.
			hasFactures_ = hasDocType__(1);
		}
		if (hasFactures_ == HASTYPE_OUI) return true;
		return false;
	}

	private int hasDevis_ = HASTYPE_INDETERMINE;
	public boolean hasDevis()
	{
		if (hasDevis_ == HASTYPE_INDETERMINE)
		{
			hasDevis_ = hasDocType__(2);
		}
		if (hasDevis_ == HASTYPE_OUI) return true;
		return false;
	}

	private int hasCommandes_ = HASTYPE_INDETERMINE;
	public boolean hasCommandes()
	{
		if (hasCommandes_ == HASTYPE_INDETERMINE)
		{
			hasCommandes_ = hasDocType__(3);
		}
		if (hasCommandes_ == HASTYPE_OUI) return true;
		return false;
	}

	private int hasLivraisons_ = HASTYPE_INDETERMINE;
	public boolean hasLivraisons()
	{
		if (hasLivraisons_ == HASTYPE_INDETERMINE)
		{
			hasLivraisons_ = hasDocType__(4);
		}
		if (hasLivraisons_ == HASTYPE_OUI) return true;
		return false;
	}


	private DocIndex selectAImprimer_docIndex = null;
	public DocIndex selectAImprimer()
	{
		// Records whose isImprimee is false, in list order, cached until clearCaches.
		if (selectAImprimer_docIndex != null) return selectAImprimer_docIndex;
		DocIndex v = new DocIndex();
		for (int i=0; i<allFactures.size(); i++)
		{
			Facture f = (Facture)allFactures.elementAt(i);
			if (!f.isImprimee())
			{
				v.add(f);
			}
		}
		selectAImprimer_docIndex = v;
		return v;
	}
	public boolean hasAImprimer()
	{
		return selectAImprimer().size() > 0;
	}
	public void undoAImprimer(DocIndex impIndex)
	{
		for (int i=0; i<allFactures.size(); i++)
		{
			Facture f = (Facture)allFactures.elementAt(i);
			// A record's printed flag becomes true exactly when its id is absent from impIndex, so
			// listed records become unprinted and all others printed; only differing flags are
			// written, and the caches are not cleared here.
			boolean estImpr = (impIndex.getFromId(f.getId()) == null);
			if (f.isImprimee() != estImpr)
			{
				f.setImprimee(estImpr);
			}
		}
	}

	
	private DocIndex selectModeles_docIndex = null;
	public DocIndex selectModeles()
	{
		// Records flagged isModele, in list order, cached until clearCaches.
		if (selectModeles_docIndex != null) return selectModeles_docIndex;
		DocIndex v = new DocIndex();
		for (int i=0; i<allFactures.size(); i++)
		{
			Facture f = (Facture)allFactures.elementAt(i);
			if (f.isModele())
			{
				v.add(f);
			}
		}
		selectModeles_docIndex = v;
		return v;
	}
	public boolean hasModeles()
	{
		return selectModeles().size() > 0;
	}

	
	private DocIndex selectAbonnements_docIndex = null;
	public DocIndex selectAbonnements()
	{
		// Records flagged isAbonnement, in list order, cached until clearCaches.
		if (selectAbonnements_docIndex != null) return selectAbonnements_docIndex;
		DocIndex v = new DocIndex();
		for (int i=0; i<allFactures.size(); i++)
		{
			Facture f = (Facture)allFactures.elementAt(i);
			if (f.isAbonnement())
			{
				v.add(f);
			}
		}
		selectAbonnements_docIndex = v;
		return v;
	}
	public boolean hasAbonnements()
	{
		return selectAbonnements().size() > 0;
	}

	
	private final void rechunk()
	{
		// Rebuilds the three tables from every record, last to first, each presized from the
		// previous table's size; with an empty list the tables stay as they were.
		if (allFactures.size()>0)
		{
			chunks_str = new Chunks(chunks_str.size()); // Croissance
			chunks_det = new Chunks(chunks_det.size()); // Croissance
			chunks_pay = new Chunks(chunks_pay.size()); // Croissance
			
			int i=allFactures.size()-1;
			while (i>=0)
			{
				Facture f = (Facture)allFactures.elementAt(i--);
				f.addChunks(chunks_str, chunks_det, chunks_pay);

			}
			
			/* Liberer les strings intermediaires */
			chunks_str.reserial();
			chunks_det.reserial();
			chunks_pay.reserial();
		}
	}
	private final void rechunk(int fromR, int toRexcl)
	{
		// Rebuilds the tables from the records in [fromR, toRexcl) only, in list order, so a
		// sector file carries just the shared data of its own records.
		if (allFactures.size()>0)
		{
			chunks_str = new Chunks(chunks_str.size()); // Croissance
			chunks_det = new Chunks(chunks_det.size()); // Croissance
			chunks_pay = new Chunks(chunks_pay.size()); // Croissance
			
			int maxS = Math.min(allFactures.size(),toRexcl);
			int i=fromR;
			while (i<maxS)
			{
				Facture f = (Facture)allFactures.elementAt(i++);
				f.addChunks(chunks_str, chunks_det, chunks_pay);

			}
			
			/* Liberer les strings intermediaires */
			chunks_str.reserial();
			chunks_det.reserial();
			chunks_pay.reserial();
		}
	}

	
	/*
	 * Sauvegarde la base actuelle sous forme b5f.
	 */
	private static final int HD_DOCX = BHeader.makeId("DOCX");
	/**
	 * Records per sector file: sector n holds list positions n*1000 to n*1000+999, so position
	 * 2345 belongs to sector 2.
	 */
	private static final int SECTOR_SIZE = 1000;
	
	/**
	 * Writes only the sectors whose records are flagged as modified, or every sector when the
	 * record count has shrunk, and stops at the first sector that fails. The record count is
	 * stored in dbd.cfg only when every sector succeeded.
	 */
	private boolean save_b5fs(String mfileName)
	{
		boolean saveResult = true;
		int sector = 0;
		// Computed once before writing, because dbd.cfg keeps the old count until the end of this
		// method.
		boolean shifted = isCountDecreased();
		
		long chron = BLog.StartChrono();
		
		BLog.log("===== Sauvegarde DB Documents =====");
			
		while(sector*SECTOR_SIZE<allFactures.size() && saveResult)
		{
			// Unflagged sectors are skipped unless the count shrank, since then records have moved
			// between sectors.
			if (shifted || isDBChanged(sector*SECTOR_SIZE,sector*SECTOR_SIZE+SECTOR_SIZE))
			{
				saveResult = save_b5f(mfileName,sector);
			}
			sector++;
		}
		
		if (saveResult)
		{
			if (shifted)
			{
				// Sector files after the last one in use are deleted in order until one is missing
				// or cannot be deleted: shrinking from 2500 to 1500 records leaves sectors 0 and
				// 1, so the file for sector 2 is removed.
				File extraF = new File(PZ.getUserDir()+Options.replaceCSeq(mfileName,"*",Compta.numRight(3,sector)));
				while (extraF.exists() && extraF.delete())
				{
					extraF = new File(PZ.getUserDir()+Options.replaceCSeq(mfileName,"*",Compta.numRight(3,++sector)));
				}
			}
			BLog.log("DB Documents properties storing...");
			Properties dbp = new Properties();
			// records is written only after every sector succeeded; load compares it with the
			// number of records read to detect missing sector files.
			dbp.setProperty("records",""+allFactures.size());
			setDBprops(dbp);

			chron = BLog.LogChrono(chron, "Sauvegarde DB Documents (3.1 "+allFactures.size()+" enreg).");
			// Documents per second is 1000 divided by the milliseconds per record. For example,
			// 2000 records in 500 ms gives 4000 documents/s.
			BLog.log("Soit "+1000.0/(chron*1.0/(allFactures.size()*1.0))+" documents/s.");
		} else
		{
			// On failure dbd.cfg keeps its previous count, and the sectors after the failing one
			// keep their previous files.
			MsgBox.ok(new Debugger(),"ERREUR...","OptionPane.errorIcon",
				"Un problème est survenu pendant la sauvegarde des données sur le disque.\n\nLe système de fichier de votre disque dur est certainement défecteux. L'intégrité de vos données ne peux plus être assurée."+
				"Pour résoudre le problème, vous devrez restaurer une sauvegarde de sécurité à l'aide de EvdaLor Starter. "+
				"Si le problème se reproduit, veuillez faire réviser votre ordinateur."
				,"Abandonner");			
		}
		return saveResult;
	}
	
	private boolean save_b5f(String fileschema, int sector)
	{
		// Writes one sector: rebuilds the chunk tables for its records, serialises them into a
		// new_ file, then swaps it in for the live file, keeping an sv_ copy when the live file
		// was longer. Returns true only when the final rename succeeded; once a write is
		// attempted, Options.transactionState ends true on success and false on any failure.
		boolean saveResult = false;
		long chron = BLog.StartChrono();
		int i;
		
		String mfileName = Options.replaceCSeq(fileschema,"*",Compta.numRight(3,sector));
		int minElement = sector*SECTOR_SIZE;
		// The last sector may be partial: with 2234 records, sector 2 covers positions 2000 to
		// 2233.
		int maxElement = Math.min(allFactures.size(),minElement+SECTOR_SIZE);

		// maxElement is 0 only for an empty list.
		if (maxElement>0)
		{
			BLog.log("Secteur "+sector+" ["+minElement+".."+maxElement+"[ en cours ...");
		
			rechunk(minElement,maxElement);
			FileOutputStream outFile = null;
			
			try
			{
				Options.transactionState = true; // Marquer la transaction comme reussie (avant remplacement ancienne base)
			
				// Creation d'un fichier de transition
				File newF = new File(PZ.getUserDir()+"new_"+mfileName);
				// A new_ file left from an earlier attempt is deleted so the output starts empty.
				if (newF.exists()) newF.delete();

				outFile = new FileOutputStream(newF);
				// The segment is opened with HD_DOCX and its offset passed back to closeSegment
				// after the records. The order written here (revision, timestamp, string, detail
				// and payment chunk segments, record count, records) is the exact order load_b5f
				// reads back.
				BulletOutputStream out = new BulletOutputStream();
				int offset_doc3 = out.openSegment(HD_DOCX);
				out.writeInt(Options.APP_REVISION);
				// load_b5f reads this long back and logs it as a Date.
				out.writeLong(chron);
				SegmentWriter_CHKS swr = new SegmentWriter_CHKS(chunks_str);
				swr.writeFully(out);
				SegmentWriter_CHKD swdetails = new SegmentWriter_CHKD(chunks_str,chunks_det);
				swdetails.writeFully(out);
				SegmentWriter_CHKP swpayments = new SegmentWriter_CHKP(chunks_str,chunks_pay);
				swpayments.writeFully(out);

				// Record count for this sector only, e.g. 234 for the sector spanning positions
				// 2000 to 2233.
				out.writeInt(maxElement-minElement);
				
				for (i=minElement; i<maxElement; i++)
				{
					try
					{
						((Facture)allFactures.elementAt(i)).writeFully(out,chunks_str,chunks_det,chunks_pay);
					} catch(Exception ex2)
					{
						System.out.println("### ERROR ### Exception during writeFully(Record:"+i+")...");
						// Rethrowing sends control to the outer catch, so the new_ file is never
						// renamed over the live one.
						throw ex2;
					}
				}
				
				out.closeSegment(offset_doc3);
				
				out.writeTo(outFile);

				outFile.close();
				
				File transaction = new File(PZ.getUserDir()+mfileName);
				// An existing live file must be deleted before the rename; if it is longer than
				// the new file its bytes are first copied to sv_, a file that load_b5f compares by
				// length during recovery.
				if (transaction.exists())
				{
					// Ecraser l'ancienne version necessite une copie de sauvegarde...
					if (transaction.length()>new File(PZ.getUserDir()+"new_"+mfileName).length())
					{
						BLog.log("DONNEES ANCIENNE PLUS LONGUE QUE LES NOUVELLE:");
						BLog.log("Fichier sv_"+mfileName+" contient une copie de sauvegarde.");
						// "rw" mode does not truncate, so "sv_" is emptied before the copy.
						RandomAccessFile srf = new RandomAccessFile(PZ.getUserDir()+"sv_"+mfileName,"rw");
						RandomAccessFile mrf = null;
						try
						{
						srf.setLength(0);
						mrf = new RandomAccessFile(transaction,"rw");
						int stb;
						while((stb=mrf.read(COPYBUFFER))!=-1)
						{
							srf.write(COPYBUFFER,0,stb);
						}
						} finally
						{
						srf.close();
						if (mrf!=null) mrf.close();
						}
					}
					// Between delete and rename the sector exists only as new_, the state load_b5f
					// detects and repairs on the next start.
					if (transaction.delete())
					{
						if (new File(PZ.getUserDir()+"new_"+mfileName).renameTo(new File(PZ.getUserDir()+mfileName)))
						{
							BLog.log("DB Documents 3.1 : Sauvegarde transactionelle <secteur:"+sector+"> Ok.");
							Options.transactionState = true;	// Marquer la transaction comme reussie
							saveResult = true;
						} else
						{
							BLog.warn(12000);
							BLog.log("DONNEES NON DEPLACABLES :");
							BLog.log("Fichier new_"+mfileName+" au lieu de "+mfileName);
							Options.transactionState = false; // Marquer la transaction comme ratee
							MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon","Un problème est survenu :\n\nWARN : 12000 >\nErreur pendant la sauvegarde.","Continuer");
						}
					} else
					{
						BLog.warn(12001);
						BLog.log("ANCIENNES DONNEES NON MODIFIABLES :");
						BLog.log("Fichier new_"+mfileName+" contient la sauvegarde");
						Options.transactionState = false; // Marquer la transaction comme ratee
						MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon","Un problème est survenu :\n\nWARN : 12001 >\nErreur pendant la sauvegarde.","Continuer");
					}
				} else
				{
					// With no live file yet, the new file is just renamed into place.
					if (new File(PZ.getUserDir()+"new_"+mfileName).renameTo(new File(PZ.getUserDir()+mfileName)))
					{
						BLog.log("DB Documents 3.1 : Sauvegarde transactionelle <secteur:"+sector+"> Ok.");
						Options.transactionState = true;	// Marquer la transaction comme reussie
						saveResult = true;
					} else
					{
						Options.transactionState = false; // Marquer la transaction comme ratee
					}
				}
			} catch (Exception e)
			{
				// Any exception, including a rethrown record failure, is shown with its stack
				// trace in a dialog and leaves saveResult false, so save_b5fs stops.
				if (outFile!=null) try { outFile.close(); } catch(IOException e2) {}
				e.printStackTrace();
				BLog.warn(12004);
				BLog.log("SAUVEGARDE IMPOSSIBLE.");
				Options.transactionState = false; // Marquer la transaction comme ratee
				StringWriter so = new StringWriter();
				PrintWriter pw = new PrintWriter(so);
				e.printStackTrace(pw);
				pw.flush();
				MsgBox.ok(new Debugger(),"ERREUR...","OptionPane.errorIcon",
					"Echec de la sauvegarde. Le problème suivant est survenu:\n\n"+so.toString()+"\n","Abandonner");
			}
		} else
		{
			BLog.log("FICHIER DB Documents vide ... PAS DE SAUVEGARDE...");
		}
		
		// Options.dataSize is raised to the record count and saved whenever it is lower, so it
		// only grows.
		if (Options.dataSize < size())
		{
			Options.dataSize = size();
			Options.propSave();
		}
		return saveResult;
	}
	
	
	/**
	 * Chooses between the older single-file format and the sector files, then checks detail sizes
	 * against Options.maxDetails and clears the caches. Records are appended to whatever the list
	 * already holds, so calling it twice loads every record twice.
	 */
	public void load()
	{
		if (new File(PZ.getUserDir()+OLD_B5F_FILE_NAME).exists())
		{
			BLog.log("Chargement du fichier "+OLD_B5F_FILE_NAME+" (v 3.0)...");
			// After a conversion load, amounts are recomputed and save is called; its successful
			// sector write renames documents.b5f so later loads read the sector files.
			load_b5f(OLD_B5F_FILE_NAME);
			BLog.log("Conversion du format 3.0 vers le 3.1...");
			for (int i=0; i<allFactures.size(); i++)
			{
				((Facture)allFactures.elementAt(i)).recalcAllMontants();
			}
			save();
		} else
		{
			int sector = 0;
			// Sector files are read from number 0 upward until the first missing one; a gap hides
			// every later sector, the count then differs from records in dbd.cfg, and the error
			// below is shown.
			while(new File(PZ.getUserDir()+Options.replaceCSeq(FILE_NAME,"*",Compta.numRight(3,sector))).exists())
			{
				BLog.log("===== DB Documents 3.1 : Chargement <secteur:"+sector+"> =====");
				load_b5f(Options.replaceCSeq(FILE_NAME,"*",Compta.numRight(3,sector++)));
			}
			Properties dbprops = getDBprops();
			// No dbd.cfg, or a records value of -1, skips the count check.
			if (!dbprops.getProperty("records","-1").equals("-1"))
			{
				if (!(""+allFactures.size()).equals(dbprops.getProperty("records","-1")))
				{
					MsgBox.ok(new Debugger(),"ERREUR...","OptionPane.errorIcon",
						"Erreur lors du chargement des documents: \n\nLe chargement des données s'est terminé prématurément. Des fichiers sont manquants ou endommagés.\n\n"
						+"Pour résoudre le problème, utiliser le EvdaLor Starter pour restaurer votre dernière sauvegarde de sécurité.\n\n"
						+"Problème très sérieux, aucune solution automatique n'a été trouvée...","Ignorer");
				}
			}
		}
		
		// On verifie que la taille des details ne depasse pas maxDetails.
		int mxd = 0;
		Facture f;
		// Takes the largest getDetailsSize over every volet of every record.
		for (int i=0; i<allFactures.size(); i++)
		{
			f = (Facture)allFactures.elementAt(i);
			int j = 0;
			while (j<f.getVoletCounter())
			{
				int dz = f.getDetailsSize(j);
				mxd = dz > mxd ? dz : mxd;
				j++;
			}
		}
		
		// When it exceeds Options.maxDetails, the larger value is stored as the new maximum
		// through the spool calls and propSave before the program exits.
		if (mxd > Options.maxDetails)
		{
			MsgBox.ok(PZ.application,"Avertissement...","OptionPane.warningIcon",
				"Votre fichier contient des données dont la taille est supérieure de celle prévue. Cela peut induire des pertes de données et empècher le fonctionnement correcte du programme."+
				"\n\n"+
				"Un garde-fou permet d'éviter ces problèmes en adaptant automatiquement les paramètres du module de gestion.\n\n"+
				"Cependant, ces changements nécessite de redémarrer le logiciel.",
				"Arrêter le programme");
			Options.spool_setup();
			Options.spool_setMaxDetails(Integer.toString(mxd));
			Options.propSave();
			System.exit(0); // Il faut redémarrer après changement.
		}
		
		// Loaded records make any earlier cached selection obsolete.
		clearCaches();
	}
	
	private void load_b5f(String fileName)
	{
		// Reads one file into the list: first deals with a leftover new_ file, then checks
		// signature and revision, loads the three chunk tables and appends the records. IO errors
		// are shown in a dialog and the method returns normally, keeping any records already
		// appended from this file, so load carries on with the next sector.
		long chron = BLog.StartChrono();
		lastCheckIndexStatus = new AppStatusNotification();
		lastCheckIndexStatus.type = "Chargement du fichier ("+fileName+")...";
		
		FileInputStream inF = null;
		boolean debord = false;
		
		String fileFormat = "INCONNU";
		try
		{
			// A new_ file means a save stopped between writing and renaming. Recovery prefers the
			// longer file as the live one: live 800 bytes and new_ 500 parks new_ as sv2_; live
			// 500, new_ 800 and no sv_ moves live to sv2_ and makes new_ live.
			if (new File(PZ.getUserDir()+"new_"+fileName).exists())
			{
				// On a un fichier 'in progress' !
				BLog.warn(12003);
				lastCheckIndexStatus.errors++;
				lastCheckIndexStatus.majorErrorDescription += "Erreur 12003...\n > Dernière sauvegarde incorrecte...\n";
				MsgBox.ok(PZ.application,"Problème...","OptionPane.errorIcon","Il semble que la dernière sauvegarde du fichier de documents ne s'est pas terminé correctement.\n\n"
					+"Peut-être que le système s'est arrêté de façon inattendue ou que votre disque dur connait des problèmes.\n\n"
					+"EvdaLor va essayer de résoudre le problème. Il est toutefois possible que des données seront perdues...","Essayer de corriger le problème");
				// On a un nouveau fichier...
				File newf = new File(PZ.getUserDir()+"new_"+fileName);
				File svf = new File(PZ.getUserDir()+"sv_"+fileName);
				File oldf = new File(PZ.getUserDir()+fileName);
				boolean reussite = false;
					File sv2f = new File(PZ.getUserDir()+"sv2_"+fileName);
					if (sv2f.exists())
					{
						// An existing sv2_ must be deleted first; if that fails, sv2f stays
						// non-null, nothing is renamed and reussite stays false.
						if (sv2f.delete())
						{
							lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Sauvegarde "+sv2f.getName()+" supprimée...\n";
							sv2f = null; // On considere que le fichier n'existe plus ...
						}
					} else
					{
						sv2f = null;
					}
					if (sv2f==null)
					{
						if (oldf.exists())
						{
							if (oldf.length()>newf.length())
							{
								// On choisit un nouveau nom pour le fichier.
								reussite = newf.renameTo(new File(PZ.getUserDir()+"sv2_"+fileName));
								lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Récupération à partir de "+oldf.getName()+" ...\n";
							} else
							{
								if (!oldf.renameTo(new File(PZ.getUserDir()+"sv2_"+fileName)))
								{
									// On ne fait rien histoire d'être clair dans les idées...
								} else
								{
									// In this branch the live file has already moved to "sv2_", so a
									// longer "sv_" becomes the live file and "new_" is parked as "sv_".
									if (svf.exists())
									{
										if (svf.length()>newf.length())
										{
											// Cherchons aprs 2  niveaux dans sv...
											lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Récupération à partir de "+svf.getName()+" ...\n";
											reussite = svf.renameTo(oldf) && newf.renameTo(svf); // A reconsiderer...
										} else
										{
											lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Récupération à partir de "+newf.getName()+" ...\n";
											reussite = newf.renameTo(oldf); // Au pire essaionsnous d'utiliser cela...
										}
									} else
									{
										reussite = newf.renameTo(oldf);
									}
								}
							}
						} else
						{
							if (svf.exists())
							{
								if (svf.length()>newf.length())
								{
									// Cherchons aprs 2  niveaux dans sv...
									lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Récupération à partir de "+svf.getName()+" ...\n";
									reussite = newf.renameTo(new File(PZ.getUserDir()+"sv2_"+fileName)) && svf.renameTo(oldf); // A reconsiderer...
								} else
								{
									lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Récupération à partir de "+newf.getName()+" ...\n";
									reussite = newf.renameTo(oldf); // Au pire essaionsnous d'utiliser cela...
								}
							} else
							{
								lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Récupération à partir de "+newf.getName()+" ...\n";
								reussite = newf.renameTo(oldf); // Au pire essaionsnous d'utiliser cela...
							}
						}
					}
				// Either way the live file name is then opened below, so a failed recovery still
				// loads whatever file remains under it.
				if (reussite)
				{
					lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Réussie ...\n";
					MsgBox.ok(PZ.application,"Correction du Problème...","OptionPane.warningIcon",
						"EvdaLor a appliqué une procédure de correction du problème.\n\n"
						+"Il semble que cette procédure a fonctionné correctement.\n\n"
						+"Il est toutefois possible que des données ont été perdues au cours de l'opération... Vous devriez vérifier vos données après la fin du chargement."
						,"Continuer");
				} else
				{
					lastCheckIndexStatus.majorErrorDescription += " > Auto-correction : Récupération échouée ...\n";
					MsgBox.ok(PZ.application,"Correction du Problème...","OptionPane.errorIcon",
						"EvdaLor n'a pas pu corriger le problème.\n\n"
						+"Il semble que votre base de données est gravement corrompue.\n\n"
						+"Il sera certainement nécessaire de restaurer votre base de données à partir d'une sauvegarde."
						,"Continuer");
				}
			}
				
			
			File inN = new File(PZ.getUserDir()+fileName);
			inF = new FileInputStream(inN);
			BulletInputStream in = new BulletInputStream(inF);

			BHeader root = BHeader.readHeader(in);
			fileFormat = BHeader.makeIdString(root.getId());
			// Any first segment other than HD_DOCX aborts this file through the IOException
			// handler.
			if (root.getId()!=HD_DOCX)
			{
				BLog.log("FILE:"+PZ.getUserDir()+fileName);
				BLog.log("Fichier comportant une signature inconnue : "+BHeader.makeIdString(root.getId()));
				throw new IOException("signature inconnue : "+BHeader.makeIdString(root.getId())); 
			}

			fileFormat = BHeader.makeIdString(root.getId());
			BLog.log("Chargement DB Documents v3.+ ...");
			int revnum = in.readInt();
			BLog.log("Revision : "+revnum);
			BLog.log("Date : "+new Date(in.readLong()).toString());
			// Files written by a newer revision than Options.APP_REVISION are refused; equal or
			// older revisions are read.
			if (revnum>Options.APP_REVISION)
			{
				BLog.log("FILE:"+PZ.getUserDir()+fileName);
				BLog.log("Revision du fichier("+revnum+") plus recente que le logiciel("+Options.APP_REVISION+").");
				throw new IOException("Revision du fichier("+revnum+") plus recente que le logiciel("+Options.APP_REVISION+").");
			}
			// The string table is read first because the detail and payment readers take it,
			// matching the order save_b5f wrote them.
			chunks_str = (new SegmentReader_CHKS(BHeaderReader.readLinked(in))).getChunks();
			chunks_det = (new SegmentReader_CHKD(BHeaderReader.readLinked(in),chunks_str)).getChunks_det();
			chunks_pay = (new SegmentReader_CHKP(BHeaderReader.readLinked(in),chunks_str)).getChunks_pay();
			
			int i = 0;
			int maxElement;

			maxElement = in.readInt();
			while(i<maxElement)
			{
				// Each record is decoded against this file's own chunk tables, which is why the
				// tables were replaced before any record is read.
				allFactures.addElement(new Facture(false).readFully(in,chunks_str,chunks_det,chunks_pay));
				i++;
			}	
			in.close();
			inF.close();

		} catch(IOException e)
		{
			// The stream is closed on failure too, and later files can still be opened.
			if (inF!=null) try { inF.close(); } catch(IOException e2) {}
			BLog.log("FILE:"+PZ.getUserDir()+fileName);
			e.printStackTrace();
			System.out.println("*** DB-Documents STATUS ***");
			System.out.println("Size: "+allFactures.size());
			
			MsgBox.ok(new Debugger(),"ERREUR...","OptionPane.errorIcon",
					"Erreur lors du chargement des documents: \n"+e.getMessage()+"\n\n"+
					"Chargement impossible (Problème I/O)...","Ignorer");
		}
		
		if (lastCheckIndexStatus.errors>0)
		{
			lastCheckIndexStatus.save();
		}
		chron = BLog.LogChrono(chron, "Chargement DB Documents ("+fileFormat+" "+allFactures.size()+" enreg).");

		// Float division never throws, so a file yielding no records logs 0 or NaN documents/s
		// instead of failing.
		BLog.log("Soit "+1000f/((float)chron/(float)allFactures.size())+" documents/s.");
		
		// Each deflation factor is multiplied by 100 and truncated to an int for the log.
		BLog.log("Deflation STRINGS="+(int)(chunks_str.getDeflatedFactor()*100f)+" %, " +
				 "DETAILS="+(int)(chunks_det.getDeflatedFactor()*100f)+" %, " +
				 "PAIEMENTS="+(int)(chunks_pay.getDeflatedFactor()*100f)+" %.");
	}
	/**
	 * @return Les documents seront accédés en lecture
	 */
	public Vector getAllFactures() {
		// Returns the live list itself; changes made through it bypass autosave, clearCaches and
		// anything save relies on besides the records' own flags.
		return allFactures;
	}
}
