/*
 * Keeps the client records in memory as a Vector of Client objects, gives new records ids, keeps
 * the list sorted by denomination, and reads and writes the list to files in the user directory.
 * Each edit goes through storeClient, addClient, setClient or removeClient, and each of these
 * calls save when autosave is on. save_b5f first fills the shared chunks store from every client,
 * writes a CLTX segment holding a header, a chunks segment and a client segment into a "new_"
 * file, and then swaps that file in by delete and rename. When loading, a leftover "new_" file is
 * recovered first. After that, load_b5f reads the binary layout in the same order it was written,
 * or load(String) parses one of the older tagged UTF layouts.
 */
package evdalor;

import evdalor.io.BHeader;
import evdalor.io.BHeaderReader;
import evdalor.io.BulletInputStream;
import evdalor.io.BulletOutputStream;
import evdalor.io.Chunks;
import evdalor.io.SegmentReader_CHKS;
import evdalor.io.SegmentReader_CLRX;
import evdalor.io.SegmentWriter_CHKS;
import evdalor.io.SegmentWriter_CLRX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Vector;

public class DbClients {

   /**
    * Reset to 0 here and to the stored counter on load. save_b5f writes its value into the file
    * header, but addNewClient takes its ids from selectMaxId instead.
    */
   IdGenerator newId = new IdGenerator();
   /**
    * Raw Vector of Client. sortOnDenomination swaps in a new Vector, so a reference to the old
    * vector held elsewhere stops following later changes.
    */
   public Vector allClients = new Vector();
   /**
    * Shared string store. reChunks and the legacy loaders add each client's strings to it, and
    * load_b5f replaces it with the one read from the file.
    */
   public Chunks chunks = new Chunks();    
   /**
    * When true, each edit method saves the whole file straight away.
    */
   public boolean autosave=false;
   /**
    * Legacy file name. Like DEFAULT_FILE_NAME, it is resolved against PZ.getUserDir() by plain
    * string concatenation.
    */
   public static final String DEFAULT_FILE_NAME_OLD = "clients.utf";
   public static final String DEFAULT_FILE_NAME = "clients.b5f";
   public String clientFileName = DEFAULT_FILE_NAME;


   public DbClients() {
      newId.ResetGenerator(0);
   }

   /**
    * Saves only when autosave is on. storeClient uses it to save once, after the sort.
    */
   public void forceAutoSave() {
   	if (autosave) {
      	save();
      }
   }


   public void setAutosave(boolean saving) {
   	autosave = saving;
   }
   
   public void setFileName(String fileName) {
   	clientFileName = fileName;
   }
   
   /**
    * Returns an initialized client with whatever id Client gives it. storeClient treats id 0 as a
    * client that is not stored yet.
    */
   public Client newClient() {
      Client nCli = new Client();
      nCli.initialize();
      return nCli;
   }
   
   
   /**
    * Autosave is turned off while the add or replace and the sort run, so neither one saves on its
    * own. It is then restored, and forceAutoSave writes the file at most once.
    */
   public void storeClient(Client client) {
      boolean turboAutoSave = autosave; autosave=false;
      if (client.getId() == 0) {
         addClient(client); 
      } else {
      	// If no stored client has this id, indexFromId returns -1 and setElementAt throws
      	// ArrayIndexOutOfBoundsException.
      	setClient(client,indexFromId(client.getId()));
      }
      sortOnDenomination();
      autosave = turboAutoSave;
      forceAutoSave();
   }


   /**
    * Same id-0 dispatch as storeClient, but the list is not re-sorted afterwards.
    */
   public void addClient(Client client) {   	
      if (client.getId() == 0) {
      	addNewClient(client); 
      } else {
      	setClient(client,indexFromId(client.getId()));
      }   	
   }
   
   /**
    * The new id is the highest stored id plus 1. With ids 3 and 7 the new client gets 8, and an
    * empty list gives 1. If the client holding the highest id is removed, its id is given out
    * again.
    */
   public void addNewClient(Client client) { 
   	client.setId(selectMaxId()+1);
    	allClients.addElement(client);
    	if (autosave){
    		save();
    	}   	   	
   }

	
	public int size() {
		return allClients.size();
	}
	
	/**
	 * Linear scan that returns the first matching position, or -1. Setting i to maxElement ends
	 * the loop early.
	 */
	public int indexFromId(long Id) {
   	Client tmpClient = new Client();
   	int maxElement = allClients.size();
   	int res = -1;
   	for (int i=0;i<maxElement;i++) {
      	tmpClient = (Client)allClients.elementAt(i);
      	if (tmpClient.getId()==Id) {
         	res = i;
         	i = maxElement;
      	}
   	}
   	return res;
	}
	
	/**
	 * Returns a fresh empty Client, never null, when Id is not positive or no client matches.
	 * Callers have to check the id of the result, not compare it with null.
	 */
	public Client selectFromId(long Id) {
   	Client client = new Client();
   	if (Id>0) {
      	int maxElement = allClients.size();
      	for (int i=0;i<maxElement;i++) {
         	Client tmpClient = (Client)allClients.elementAt(i);
         	if (tmpClient.getId()==Id) {
            	client = tmpClient;
            	i = maxElement;
         	}
      	}
  		}
  		return client;
	}		

	
	/**
	 * Returns 0 for an empty list. Only ids above 0 are ever counted.
	 */
	public long selectMaxId() {
		long mxid=0;
		Client tmpClient = new Client();
		int maxElement = allClients.size();
		for (int i=0;i<maxElement;i++) {
			tmpClient = (Client)allClients.elementAt(i);
			if (tmpClient.getId() > mxid) mxid = tmpClient.getId();
		}
		return mxid;
	}	
	
	/**
	 * Vector.remove(Object) uses equals and removes only the first match. Nothing happens if the
	 * client is absent.
	 */
	public void removeClient(Client client) {
		allClients.remove(client);
    	if (autosave) {
    		save();
    	}
	}
	
	
   /**
    * The index is 1-based: index 1 removes element 0, and index 0 throws.
    */
   public void removeClient(int index) {
   	allClients.remove(index-1);
    	if (autosave) {
    		save();
    	}
   }

	public void setClient(Client client, int index) {
		allClients.setElementAt(client, index);
    	if (autosave) {
    		save();
    	}		
	}	

	
	public Client getClient(int index) {
		return (Client)allClients.elementAt(index);
	}
	
	
	/**
	 * Builds an index over the ids in the current list order.
	 */
	public QIndex idQIndex() {
		QIndex iqi = new QIndex();
		for (int i=0;i<allClients.size();i++) {
			iqi.indexLong( ((Client)allClients.elementAt(i)).getId() );
		}
		return iqi;
	}
	
	/**
	 * Scans from the last client back to the first and stops at the first one whose billing postal
	 * code, or else delivery postal code, matches ignoring case. It returns the locality of that
	 * same address, or "" when nothing matches.
	 */
	public String findLocalite(String codePostal) {
		String xlocalite  = "";
		int cnt = allClients.size()-1;
		while (cnt>=0) {
			Client tc = (Client)allClients.elementAt(cnt--);
			if (tc.getCodepostal().compareToIgnoreCase(codePostal) == 0) {
				xlocalite = tc.getLocalite();
				cnt = -1;
			} else if  ( tc.getCodepostalLivr().compareToIgnoreCase(codePostal) == 0)  {
					xlocalite = tc.getLocaliteLivr();
					cnt = -1;
			}
		}
		return xlocalite;
	} 
	
	/**
	 * The key joins the trimmed code and locality with one space and upper-cases it, so " 4000"
	 * with "liege " gives "4000 LIEGE". The billing address is checked before the delivery address
	 * of the same client, starting from the end of the list.
	 */
	public String findPays(String codePostal,String localite) {
		String mask = (codePostal.trim() + " " + localite.trim()).toUpperCase(), mask2, mask3;
		String xpays  = "";
		int cnt = allClients.size()-1;
		while (cnt>=0) {
			Client tc = (Client)allClients.elementAt(cnt--);
			mask2 = (tc.getCodepostal().trim() + " " + tc.getLocalite().trim()).toUpperCase();
			mask3 = (tc.getCodepostalLivr().trim() + " " + tc.getLocaliteLivr().trim()).toUpperCase();
			if (mask2.compareTo(mask) == 0) {
				xpays = tc.getPays();
				cnt = -1;
			} else if  ( mask3.compareTo(mask) == 0 )  {
					xpays = tc.getPaysLivr();
					cnt = -1;
			}
		}
		return xpays;
	} 
	
	
	
	/**
	 * Insertion sort into a new Vector. Each client is appended, then swapped down while the
	 * previous denomination is greater. Equal names stop the walk, so their order is kept.
	 */
	public void sortOnDenomination() {
		long chron = BLog.StartChrono();
		int maxElement = allClients.size();
		Client tc0, tc1;
		boolean fileModified = false;
		if (maxElement > 1) {
			Vector nClients = new Vector();
			for (int i=0;i<maxElement;i++) {
				tc0 = (Client)allClients.elementAt(i);
				nClients.addElement(tc0);
				for (int j=nClients.size()-2;j>=0;j--) {
					tc1 = (Client)nClients.elementAt(j);
					// Example: with list [B, A], A is appended at position 1. B compares greater
					// than A, so they swap to [A, B] and fileModified becomes true.
					if ( tc1.getDenomination().compareTo(tc0.getDenomination()) <= 0 ) {
						j=-1;
					} else {
						nClients.setElementAt(tc1,j+1);
						nClients.setElementAt(tc0,j);
						fileModified = true;
						
					}
				}
			}
			// A list of 0 or 1 client keeps its original Vector.
			allClients = nClients;
		}
		chron = BLog.LogChrono(chron,"Tri sur la denominations des clients (" + allClients.size() + " enreg).");
		// The rate is 1000 divided by the time per client. A chron of 50 with 200 clients logs
		// 1000/(50/200) = 4000. An empty list makes this float division give NaN.
		BLog.log("Soit " + (1000/( (float)chron / (float)allClients.size() )) + " clients/s.");
		// Saves only if at least one element actually moved, so an already sorted list does not
		// rewrite the file.
		if (autosave) {
			if (fileModified) {
				System.out.println("From sortOn...");
				save();
			}
		}
	}
	
	
	/**
	 * Same insertion sort, keyed on id, ascending or descending when reversed is true. allClients
	 * is left unchanged. With 2 or more clients a new Vector is returned; with fewer, allClients
	 * itself is returned.
	 */
	public Vector vectorIndexOnId(boolean reversed) {
		long chron = BLog.StartChrono();
		int maxElement = allClients.size();
		Vector nClients = allClients;;
		Client tc0, tc1;
		if (maxElement > 1) {
			nClients = new Vector();
			for (int i=0;i<maxElement;i++) {
				tc0 = (Client)allClients.elementAt(i);
				nClients.addElement(tc0);
				for (int j=nClients.size()-2;j>=0;j--) {
					tc1 = (Client)nClients.elementAt(j);
					if (reversed) {
						if ( tc1.getId() >= tc0.getId() ) {
							j=-1;
						} else {
							nClients.setElementAt(tc1,j+1);
							nClients.setElementAt(tc0,j);
						}
					} else {
						if ( tc1.getId() <= tc0.getId() ) {
							j=-1;
						} else {
							nClients.setElementAt(tc1,j+1);
							nClients.setElementAt(tc0,j);
						}
					}
				}
			}
		}
		chron = BLog.LogChrono(chron,"Index sur Id des clients (" + allClients.size() + " enreg).");
		BLog.log("Soit " + (1000/( (float)chron / (float)allClients.size() )) + " clients/s.");
		return nClients;
	}
	

/////// DATA NAVIGATION METHODS
	
	/* selectFirst()
	*   Assumes that the first client ID is 1.
	*/
	public Client selectFirst() {
		// If no client has id 1, indexFromId gives -1 and elementAt throws
		// ArrayIndexOutOfBoundsException.
		Client tmp = (Client)allClients.elementAt(indexFromId(1)); 
		return tmp;
	}
	
	/**
	 * Returns the client holding the highest id. An empty list throws, because selectMaxId returns
	 * 0 and no client matches it.
	 */
	public Client selectLast() {
		Client tmp = (Client)allClients.elementAt(indexFromId(selectMaxId())); 
		return tmp;
	}
	
	/**
	 * The next client is the one with id+1, not the next one in list order. Returns null when id
	 * is already the maximum, and throws when id+1 is missing from the list.
	 */
	public Client selectSucc(long id) {
		Client tmp=null; 
		if (id<selectMaxId()) {
			tmp = (Client)allClients.elementAt(indexFromId(id+1));
		}
		return tmp;
	}
	
	/**
	 * Returns null for id 1 or lower. Like selectSucc, it throws when id-1 is missing from the
	 * list.
	 */
	public Client selectPred(long id) {
		Client tmp=null; 
		if (id>1) {
			tmp = (Client)allClients.elementAt(indexFromId(id-1));
		}
		return tmp;
	}
	
	
///////////////// INPUT OUTPUT NEW FORMAT
	

	public void reChunks() {
		// Every client adds its strings to the shared chunks store, and reserial then runs over
		// the whole store. An empty list leaves the chunks untouched.
		if (allClients.size() > 0) {
			for (int i=0; i<size(); i++) {
				((Client)allClients.elementAt(i)).addChunks(chunks);
			}		
			chunks.reserial();
		}
	}

	/**
	 * An empty list is never written, so an existing file keeps the earlier data while
	 * transactionState is set to true. After a successful write, the legacy clients.utf is renamed
	 * to clients.utfold, replacing any earlier one. load() treats that renamed file as proof that
	 * the binary file should exist.
	 */
	public void save() {
		boolean savedOK;
		if (allClients.size()>0)
		{
			savedOK = save_b5f(clientFileName);
			if (savedOK) {
				//// Remove UTFOLD is existing
				File oldf = new File(PZ.getUserDir() + DEFAULT_FILE_NAME_OLD);
				if (oldf.exists()) {
					File replayf = new File(PZ.getUserDir() + DEFAULT_FILE_NAME_OLD + "old");
						if (replayf.exists()) {
							replayf.delete();
						}
						oldf.renameTo(replayf);
				}
			}
		} else
		{
			evdalor.Options.transactionState = true;
		}
	}
	
	/**
	 * Id of the outer segment. load_b5f rejects a file whose root header carries any other id.
	 */
	final static int HD_CLTX = BHeader.makeId("CLTX");

	/**
	 * Returns true only when the new data ends up under fileName. Steps: write "new_"+fileName,
	 * copy the current file to "sv_"+fileName if it is longer than the new one, delete the current
	 * file, then rename "new_" into its place.
	 */
	public boolean save_b5f(String fileName) {
	
		FileOutputStream outFile = null;
		boolean saveResult = false;
		int offset_clt3;
		
		// Must run before the segments are written, so that the chunks segment covers the strings
		// of every current client.
		reChunks();		
		
		long chron = BLog.StartChrono();
		int maxElement = allClients.size();
		if (maxElement > 0)
		{
			int i=0;
			Client cli = new Client();
			try {
				evdalor.Options.transactionState = true;
				
				// A stale "new_" file from an earlier run is deleted before writing.
				File newF = new File(PZ.getUserDir() + "new_" + fileName);
				if (newF.exists()) {
					newF.delete();
				}
				outFile = new FileOutputStream(newF);

				SegmentWriter_CLRX clrxWriter = new SegmentWriter_CLRX(this);
				
				BulletOutputStream out = new BulletOutputStream();
				// The returned offset is handed back to closeSegment, so the three header fields
				// and both inner segments all fall inside the CLTX segment.
				offset_clt3 = out.openSegment(HD_CLTX);
				out.writeInt(evdalor.Options.APP_REVISION); // Revision
				// The chron start value is stored as the date. load_b5f reads it back as new
				// Date(long).
				out.writeLong(chron); // Date
				out.writeInt((int)newId.getId());
				// Chunks segment
				new SegmentWriter_CHKS(chunks).writeFully(out);
				// Client records segment
				clrxWriter.writeFully(out);
				out.closeSegment(offset_clt3);
				// The whole segment is built in memory and only reaches the disk here.
				out.writeTo(outFile);
				outFile.close();
				//// Sauvegarde
				File transaction = new File(PZ.getUserDir() + fileName);
				if (transaction.exists()) {
					// Example: if the current file is 10000 bytes and the new one is 8000, the
					// current file is first copied to "sv_" so the longer data is kept. load_b5f's
					// recovery later compares these lengths as well.
					if (transaction.length()>new File(PZ.getUserDir() + "new_" + fileName).length()) {					
						BLog.log("DONNEES ANCIENNE PLUS LONGUE QUE LES NOUVELLE:");
						BLog.log("Fichier sv_" + fileName + " contient une copie de sauvegarde.");
						RandomAccessFile srf = new RandomAccessFile(PZ.getUserDir() + "sv_" + fileName,"rw");
						RandomAccessFile mrf = null;
						byte[] sb = new byte[2048];
						int stb;
						try {
						// Truncates any earlier "sv_" file so the copy does not leave stale bytes
						// at the end.
						srf.setLength(0);
						mrf = new RandomAccessFile(transaction,"rw");
						// Copies in 2048-byte blocks until read returns -1. The finally block
						// closes both files again, including on the normal exit path.
						while (true) {
							stb = mrf.read(sb);
							if (stb == -1) {
								srf.close(); 
								mrf.close();
								break;
							}
							srf.write(sb,0,stb);
						}
						} finally {
							srf.close();
							if (mrf != null) {
								mrf.close();
							}
						}
					}
					
					
					
					// If the delete works but the rename fails, the data stays in "new_". The next
					// load_b5f sees that file and runs its recovery.
					if (transaction.delete()) {
					// Old file deleted, moving the new one in place
						if (new File(PZ.getUserDir() + "new_" + fileName).renameTo(
						new File(PZ.getUserDir() + fileName))) {
							//// Transaction OK
							BLog.log("DBClients 3.0 : Sauvegarde transactionelle > Ok.");
							evdalor.Options.transactionState = true;
							saveResult = true;
						} else { 
						//// Error, if problem everything stay
							BLog.warn(11000);
							BLog.log("DONNEES NON DEPLACABLES :");
							BLog.log("Fichier new_" + fileName + " au lieu de " + fileName);
		  					evdalor.Options.transactionState = false;
							MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon",
							"Un problème est survenu :\n\nWARN : 11000 >\nErreur pendant la sauvegarde.",
							"Continuer");
						
						
						}
					} else {
					//// Old file could not be deleted, new data stays in new_ file
						BLog.warn(11001);
						BLog.log("ANCIENNES DONNEES NON MODIFIABLES :");
						BLog.log("Fichier new_" + fileName + " contient la sauvegarde");
						evdalor.Options.transactionState = false;
							MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon",
							"Un problème est survenu :\n\nWARN : 11001 >\nErreur pendant la sauvegarde.",
							"Continuer");
					}
				} else {
				//// transaction file doesn't exist so it's ok!
					if (new File(PZ.getUserDir() + "new_" + fileName).renameTo(
							new File(PZ.getUserDir() + fileName))) {
							//// Transaction OK
							BLog.log("DBClients 3.0 : Sauvegarde transactionelle > Ok.");
							evdalor.Options.transactionState = true;
							saveResult = true;
					}
				}

			} catch (IOException e) {
				// On any IOException the output stream is closed, transactionState is set to
				// false, a dialog is shown, and false is returned.
				BLog.log("SAUVEGARDE IMPOSSIBLE.");
				if (outFile != null) {
					try {
						outFile.close();
					} catch (IOException ce) {
					}
				}
				e.printStackTrace();
				evdalor.Options.transactionState = false;
				MsgBox.ok(
					new Debugger(),
					"ERREUR...",
					"OptionPane.errorIcon",
					"Erreur lors de la sauvegarde des clients: \n" + e.getMessage() + "\n\n" +
					"Sauvegarde impossible (Problème I/O)...","Abandonner");
			}
		} else 
		{
			//// No client, everything is ok!
			BLog.log("FICHIER Clients vide ... PAS DE SAUVEGARDE...");
		}
		// Logged even when nothing was saved.
		chron = BLog.LogChrono(chron,"Sauvegarde fichier clients (" + allClients.size() + " enreg).");
		BLog.log("Soit " + (1000/( (float)chron / (float)allClients.size() )) + " clients/s.");
		return saveResult;
	}
	
	/**
	 * Checks in order: the binary file is loaded if present. Otherwise an existing .utfold file
	 * means the legacy data was already converted, so only an error is shown. Failing that, the
	 * legacy clients.utf is parsed through load(String).
	 */
	public void load() {
		if (new File(PZ.getUserDir() + clientFileName).exists()) {
			load_b5f(clientFileName);
		} else {
			File replayf = new File(PZ.getUserDir() + DEFAULT_FILE_NAME_OLD + "old");
				if (replayf.exists()) {
					BLog.log("ERREUR: Fichier clients.utfold présent alors que le fichier B5F n'existe pas.");
					MsgBox.ok(
    		 			new Debugger(),
     					"ERREUR...",
     					"OptionPane.errorIcon",
     					"Erreur lors du chargement des clients: \n" + "Fichier UTFOLD présent alors que le fichier B5F n'existe pas.\n\n"  +
     					"Chargement impossible (Problème I/O)...","Ignorer"
     				);
				} else {
					if (new File(PZ.getUserDir() + DEFAULT_FILE_NAME_OLD).exists()) {
						load(DEFAULT_FILE_NAME_OLD);
					}
				}
		}
	}

	/**
	 * Reports failures through logs and dialogs only. No exception leaves this method and it
	 * returns nothing, so callers cannot detect a failed load.
	 */
	public void load_b5f(String fileName) {
		FileInputStream inF = null;
	
		long chron = BLog.StartChrono();
		
		try {
			// A "new_" file means a save stopped before its final rename. The recovery below
			// chooses which file becomes fileName before reading.
			if (new File(PZ.getUserDir() + "new_" + fileName).exists()) {
				BLog.warn(11003);
				MsgBox.ok(PZ.application,"Problème...","OptionPane.errorIcon",
				"Il semble que la dernière sauvegarde du fichier de clients ne s'est pas terminé correctement.\n\n"+
				"Peut-être que le système s'est arrêté de façon inattendue ou que votre disque dur connait des problèmes.\n\n"+
				"EvdaLor va essayer de résoudre le problème. Il est toutefois possible que des données seront perdues...",
				"Essayer de corriger le problème");
				
				File newf = new File(PZ.getUserDir() + "new_" + fileName);
				File svf = new File(PZ.getUserDir() + "sv_" + fileName);
				File oldf = new File(PZ.getUserDir() + fileName);
				File sv2f = new File(PZ.getUserDir() + "sv2_" + fileName);
				// reussite stays false unless one of the rename paths below completes.
				boolean reussite = false;
				
				////// Suppression de sv2_clients.b5f si présent
				if (sv2f.exists()) {
					// If an existing "sv2_" cannot be deleted, sv2f stays non-null, every rename
					// below is skipped, and the failure dialog is shown.
					if (sv2f.delete()) {
						sv2f = null;
					}
				} else {
					sv2f = null;
				}
				if (sv2f == null) {
					if (oldf.exists()) {
						// A current file longer than "new_" wins: "new_" is only parked as "sv2_"
						// and the current file stays live.
						if ( (oldf.length() > newf.length())) {
								reussite = newf.renameTo(new File(PZ.getUserDir() + "sv2_" + fileName));
						} else {
							// Once old is renamed to "sv2_", that name is taken, so a longer "sv_"
							// becomes the live file and new is parked as "sv_".
							if (oldf.renameTo(new File(PZ.getUserDir() + "sv2_" + fileName))) {
								// Example: current 5000 bytes, new 6000 bytes, no "sv_": the
								// current file moves to "sv2_" and "new_" becomes the live file.
								if (!svf.exists()) {
									reussite = newf.renameTo(oldf);
								} else {
									if ( (svf.length() > newf.length()) ) {
										reussite = svf.renameTo(oldf) && newf.renameTo(svf);
									} else {
										reussite = newf.renameTo(oldf);
									}									
								}
							}
						}
					} else {
						// No current file: the longer of "sv_" and "new_" becomes the live file.
						// When "sv_" wins, "new_" is parked as "sv2_".
						if (svf.exists()) {
									if ( (svf.length() > newf.length()) ) {
										reussite = newf.renameTo(new File(PZ.getUserDir() + "sv2_" + fileName)) && svf.renameTo(oldf);
									} else {
										reussite = newf.renameTo(oldf);
									}	
						} else {
							reussite = newf.renameTo(oldf);
						}
					}
				}
				// Only the message differs. Reading always goes on to the live file name
				// afterwards.
				if (reussite) {
					MsgBox.ok(PZ.application,"Correction du Problème...","OptionPane.warningIcon",
					"EvdaLor a appliqué une procédure de correction du problème.\n\n"+
					"Il semble que cette procédure a fonctionné correctement.\n\n"+
					"Il est toutefois possible que des données ont été perdues au cours de l'opération... "+
					"Vous devriez vérifier vos données après la fin du chargement.","Continuer");
				} else {
					MsgBox.ok(PZ.application,"Correction du Problème...","OptionPane.errorIcon","EvdaLor n'a pas pu corriger le problème.\n\n"+
					"Il semble que votre base de données est gravement corrompue.\n\n"+
					"Il sera certainement nécessaire de restaurer votre base de données à partir d'une sauvegarde.","Continuer");
				}
			}
			
			// Opened after recovery, so it reads whichever file recovery promoted. If no file
			// exists, FileNotFoundException is handled in the catch below.
			File inN = new File(PZ.getUserDir() + fileName);
			inF = new FileInputStream(inN);
						
			BulletInputStream in = new BulletInputStream(inF);
			
			BHeader root = BHeader.readHeader(in);
			// Rejects any file whose root segment id is not CLTX.
			if (root.getId() != HD_CLTX) {
				BLog.log("FILE:" + PZ.getUserDir() + fileName);
				BLog.log("Fichier comportant une signature inconnue : "+BHeader.makeIdString(root.getId()));
		  		throw new IOException("signature inconnue : "+BHeader.makeIdString(root.getId()));
			}
			BLog.log("=== Chargement Fichier Clients : VERSION 3.0 ===");
			// Read order mirrors save_b5f: revision, date, id counter, chunks segment, client
			// segment.
			int revnum = in.readInt();
			BLog.log("Revision : "+revnum);
			BLog.log("Date : "+new Date(in.readLong()).toString());
			// Files written by a newer revision are refused. Older or equal revisions are
			// accepted.
			if (revnum > Options.APP_REVISION) {
				BLog.log("FILE:" + PZ.getUserDir() + fileName);
				BLog.log("Revision du fichier("+revnum+") plus recente que le logiciel("+Options.APP_REVISION+").");
		  		throw new IOException("Revision du fichier("+revnum+") plus recente que le logiciel("+Options.APP_REVISION+").");
			}
			newId.ResetGenerator(in.readInt());
			// The chunks store is replaced before the client segment is filled, matching the order
			// in which they were written.
			chunks = new SegmentReader_CHKS(BHeaderReader.readFullBuffered(in)).getChunks();
			new SegmentReader_CLRX(
				BHeaderReader.readFullBuffered(in)).fill(this);

			inF.close();
			in.close();
			
        	
		} catch (IOException e) {
			// The input stream is closed quietly, then the error is logged and shown. Clients
			// already in allClients are not cleared here.
			if (inF != null) {
				try {
					inF.close();
				} catch (IOException ce) {
				}
			}
			BLog.log("FILE:" + PZ.getUserDir() + fileName);
			e.printStackTrace();
			//// DEBUG ALL STRING
			System.out.println("*** DB-Clients STATUS ***");
			System.out.println("Size: " + allClients.size());
							
			MsgBox.ok(
				new Debugger(),
				"ERREUR...",
				"OptionPane.errorIcon",
				"Erreur lors du chargement des clients: \n" + e.getMessage() + "\n\n" +
				"Chargement impossible (Problème I/O)...","Ignorer"
			);
		}
		chron = BLog.LogChrono(chron,"Chargement fichier clients (" + allClients.size() + " enreg).");
		BLog.log("Soit " + (1000/( (float)chron / (float)allClients.size() )) + " clients/s.");
		// The factor is printed as a whole percentage, so 0.42 logs as "42 %".
		BLog.log("Deflation STRINGS=" + (int)(chunks.getDeflatedFactor() * 100) + " %.");
	}
	
	
	///////////////// INPUT OUTPUT
	public void load(String fileName) {
		// Shared by every QRecString built for the 2.0 layout.
		StringBuffer rBuffer = new StringBuffer();
		// Fields in a 2.0 record are separated by the character with code 0.
		String cdelim = Character.toString((char)0); // ASCII code \0 delimiter
		QRecString qrec = null; // Utilized in V2 database format
		String sector = "";
		long chron = BLog.StartChrono();
		String tmp = "";
		// Used only by the 1.1 and 1.2 branches. Other layouts add duplicate ids without checking.
		CheckIndex foo = new CheckIndex(); // Ids already loaded, to skip duplicates

		// Same "new_" recovery as in load_b5f, applied to the legacy file name.
		if (new File(PZ.getUserDir() + "new_" + fileName).exists()) {
				BLog.warn(11003);
				MsgBox.ok(PZ.application,"Problème...","OptionPane.errorIcon",
				"Il semble que la dernière sauvegarde du fichier de clients ne s'est pas terminé correctement.\n\n"+
				"Peut-être que le système s'est arrêté de façon inattendue ou que votre disque dur connait des problèmes.\n\n"+
				"EvdaLor va essayer de résoudre le problème. Il est toutefois possible que des données seront perdues...",
				"Essayer de corriger le problème");
				
				File newf = new File(PZ.getUserDir() + "new_" + fileName);
				File svf = new File(PZ.getUserDir() + "sv_" + fileName);
				File oldf = new File(PZ.getUserDir() + fileName);
				File sv2f = new File(PZ.getUserDir() + "sv2_" + fileName);
				boolean reussite = false;
				
				////// Suppression de sv2_clients.b5f si présent
				if (sv2f.exists()) {
					if (sv2f.delete()) {
						sv2f = null;
					}
				} else {
					sv2f = null;
				}
				if (sv2f == null) {
					if (oldf.exists()) {
						if ( (oldf.length() > newf.length())) {
								reussite = newf.renameTo(new File(PZ.getUserDir() + "sv2_" + fileName));
						} else {
							if (oldf.renameTo(new File(PZ.getUserDir() + "sv2_" + fileName))) {
								if (!svf.exists()) {
									reussite = newf.renameTo(oldf);
								} else {
									if ( (svf.length() > newf.length()) ) {
										reussite = svf.renameTo(oldf) && newf.renameTo(svf);
									} else {
										reussite = newf.renameTo(oldf);
									}									
								}
							}
						}
					} else {
						if (svf.exists()) {
									if ( (svf.length() > newf.length()) ) {
										reussite = newf.renameTo(new File(PZ.getUserDir() + "sv2_" + fileName)) && svf.renameTo(oldf);
									} else {
										reussite = newf.renameTo(oldf);
									}	
						} else {
							reussite = newf.renameTo(oldf);
						}
					}
				}
				if (reussite) {
					MsgBox.ok(PZ.application,"Correction du Problème...","OptionPane.warningIcon",
					"EvdaLor a appliqué une procédure de correction du problème.\n\n"+
					"Il semble que cette procédure a fonctionné correctement.\n\n"+
					"Il est toutefois possible que des données ont été perdues au cours de l'opération... "+
					"Vous devriez vérifier vos données après la fin du chargement.","Continuer");
				} else {
					MsgBox.ok(PZ.application,"Correction du Problème...","OptionPane.errorIcon","EvdaLor n'a pas pu corriger le problème.\n\n"+
					"Il semble que votre base de données est gravement corrompue.\n\n"+
					"Il sera certainement nécessaire de restaurer votre base de données à partir d'une sauvegarde.","Continuer");
				}
			}
			

		RandomAccessFile rf = null;
		Client tmpClient = null;
		
		try {
			rf = new RandomAccessFile(PZ.getUserDir() + fileName, "r");
			// The first UTF string is the layout tag. An unknown tag loads no clients and closes
			// the file without any error.
			tmp = rf.readUTF();

			// Layout 1.0 stores 13 fields per client and has no VAT rate or expression.
			if (tmp.compareTo("EVDALOR.CLIENTS:1.0") == 0) 
			{
				tmp = rf.readUTF();
				// Long.parseLong throws NumberFormatException on a non-numeric value. That
				// exception is not caught here and passes to the caller.
				newId.ResetGenerator(Long.parseLong(tmp));
				tmp = rf.readUTF();
				// Each record starts with the marker "NEW.CLIENT". Any other string ends the list,
				// and a file that ends without such a string throws EOFException, which is handled
				// in the catch below.
				while (tmp.compareTo("NEW.CLIENT") == 0) {
					tmpClient = new Client();
					tmpClient.initialize();
					tmpClient.setId( Integer.parseInt(rf.readUTF()) );
					tmpClient.setDenomination( rf.readUTF() );
					tmpClient.setAdresse( rf.readUTF() );
					tmpClient.setCodepostal( rf.readUTF() );
					tmpClient.setLocalite( rf.readUTF() );
					tmpClient.setPays( rf.readUTF() );
					tmpClient.setTva( rf.readUTF() );
					tmpClient.setTelephone1( rf.readUTF() );
					tmpClient.setTelephone2( rf.readUTF() );
					tmpClient.setFax( rf.readUTF() );
					tmpClient.setEmail( rf.readUTF() );
					tmpClient.setContact( rf.readUTF() );
					tmpClient.setComment( rf.readUTF() );
					
					//// Implementation of a CHUNKS database
					tmpClient.addChunks(chunks);
					//// Update Client Store
					allClients.addElement(tmpClient); 
					
					tmp = rf.readUTF();
				}
			} else if (tmp.compareTo("EVDALOR.CLIENTS:1.1") == 0) {
				BLog.log("Chargement Clients : version 1.1");
				// When the local VAT code is "CH", the user is warned before the records are
				// converted.
				if (Options.codeLocTVA.compareTo("CH") == 0) {
					MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon",
					"Votre ancien fichier de clients CHF va être converti pour correspondre à la mise à jour. ATTENTION, DES MODIFICATIONS IMPORTANTES VONT ETRE REALISEES. VERIFIEZ VOS DONNEES AVANT DE SAUVER.",
					"Continuer");
					if (Options.LocDevise.compareTo("EUR") == 0) {
						MsgBox.ok(new Debugger(),"ATTENTION...","OptionPane.warningIcon",
						"Vous devrez sauver votre base de données (Menu Fichier/Sauver) et modifier la devise locale dans le panneau d'options (Cf. Paramètres Avancés) pour terminer la mise à niveau.",
						"Continuer");
					}
				}
				tmp = rf.readUTF();
				newId.ResetGenerator(Long.parseLong(tmp));
				tmp = rf.readUTF();
				while (tmp.compareTo("NEW.CLIENT") == 0) {
					tmpClient = new Client();
					tmpClient.initialize();
					tmpClient.setId( Integer.parseInt(rf.readUTF()) );
					tmpClient.setDenomination( rf.readUTF() );
					// Comparing with "" gives 0 or more, so this is true only when the trimmed
					// denomination is empty. The record is then renamed rather than dropped.
					if (tmpClient.getDenomination().trim().compareTo("") <= 0) {
						BLog.guru(11000);
						tmpClient.setDenomination("### Client sans nom ### Auto-réparation du fichier...");						 
					}
					tmpClient.setAdresse( rf.readUTF() );
					tmpClient.setCodepostal( rf.readUTF() );
					tmpClient.setLocalite( rf.readUTF() );
					tmpClient.setPays( rf.readUTF() );
					tmpClient.setTva( rf.readUTF() );
					tmpClient.setTauxTVA( rf.readUTF() );
					tmpClient.setExprTVA( rf.readUTF() );
					// For a zero VAT rate, an expression that starts with the reverse-charge text
					// or the intra-community text gets " [CC]" or " [IC]" appended, unless it
					// already carries that tag.
					if (Compta.parse(tmpClient.getTauxTVA()) == 0) {
						if ( ( tmpClient.getExprTVA().indexOf(Options.cocontractant)==0 ) && (tmpClient.getExprTVA().indexOf("[CC]") < 0)  ) {
							tmpClient.setExprTVA(tmpClient.getExprTVA().concat(" [CC]"));
							BLog.guru(11006);
						} else {						
							if ( ( tmpClient.getExprTVA().indexOf(Options.intracommunautaire)==0 ) && (tmpClient.getExprTVA().indexOf("[IC]") < 0)  ) {
								tmpClient.setExprTVA(tmpClient.getExprTVA().concat(" [IC]"));
								BLog.guru(11006);
							}
                        }											
					}
					if (Options.codeLocTVA.compareTo("CH")==0) {
						// Under a "CH" VAT setup, an expression tagged [IC] anywhere after its
						// first character is replaced by the exemption text.
						if (tmpClient.getExprTVA().indexOf("[IC]") > 0) {
							BLog.guru(11001);
							tmpClient.setExprTVA(Options.exoneration);
						}
					}
					tmpClient.setTelephone1( rf.readUTF() );
					tmpClient.setTelephone2( rf.readUTF() );
					tmpClient.setFax( rf.readUTF() );
					tmpClient.setEmail( rf.readUTF() );
					tmpClient.setContact( rf.readUTF() );
					tmpClient.setComment( rf.readUTF() );
					
					//// Protection contre les problèmes de doublons
					if (foo.findLongKey(tmpClient.getId()) == false) {
						//// Implementation of a CHUNKS database
						tmpClient.addChunks(chunks);
				    	//// Update Client Store
						allClients.addElement(tmpClient); 
						// Only the first record with a given id is kept. Later duplicates are
						// logged and skipped.
						foo.addLongKey(tmpClient.getId());
					} else {
						BLog.guru(11002);
					}
					tmp = rf.readUTF();					
				}
			} else if (tmp.compareTo("EVDALOR.CLIENTS:1.2") == 0) {  
				BLog.log("Chargement Clients : version 1.2");				
				tmp = rf.readUTF();
				newId.ResetGenerator(Long.parseLong(tmp));
				tmp = rf.readUTF();
				while (tmp.compareTo("NEW.CLIENT") == 0) {
					tmpClient = new Client();
					tmpClient.initialize();
					tmpClient.setId( Integer.parseInt(rf.readUTF()) );
					tmpClient.setDenomination( rf.readUTF() );
					if (tmpClient.getDenomination().trim().compareTo("") <= 0) {
						// Same repairs as 1.1, but without the "CH" conversion.
						BLog.guru(11003);
						tmpClient.setDenomination("### Client sans nom ### Auto-réparation du fichier...");						 
					}
					tmpClient.setAdresse( rf.readUTF() );
					tmpClient.setCodepostal( rf.readUTF() );
					tmpClient.setLocalite( rf.readUTF() );
					tmpClient.setPays( rf.readUTF() );
					tmpClient.setTva( rf.readUTF() );
					tmpClient.setTauxTVA( rf.readUTF() );
					tmpClient.setExprTVA( rf.readUTF() );
					if (Compta.parse(tmpClient.getTauxTVA()) == 0) {
						if ( ( tmpClient.getExprTVA().indexOf(Options.cocontractant)==0 ) && (tmpClient.getExprTVA().indexOf("[CC]") < 0)  ) {
							tmpClient.setExprTVA(tmpClient.getExprTVA().concat(" [CC]"));
							BLog.guru(11006);
						} else {						
							if ( ( tmpClient.getExprTVA().indexOf(Options.intracommunautaire)==0 ) && (tmpClient.getExprTVA().indexOf("[IC]") < 0)  ) {
								tmpClient.setExprTVA(tmpClient.getExprTVA().concat(" [IC]"));
								BLog.guru(11006);
							}
                        }											
					}

					tmpClient.setTelephone1( rf.readUTF() );
					tmpClient.setTelephone2( rf.readUTF() );
					tmpClient.setFax( rf.readUTF() );
					tmpClient.setEmail( rf.readUTF() );
					tmpClient.setContact( rf.readUTF() );
					tmpClient.setComment( rf.readUTF() );
					
					//// Protection contre les problèmes de doublons
					if (foo.findLongKey(tmpClient.getId()) == false) {
						//// Implementation of a CHUNKS database
						tmpClient.addChunks(chunks);
				    	//// Update Client Store
						allClients.addElement(tmpClient); 
						foo.addLongKey(tmpClient.getId());
					} else {
						BLog.guru(11005);
					}
					tmp = rf.readUTF();					
				}
				
				
            } else if (tmp.compareTo("EVDALOR.CLIENTS:1.3") == 0) {
				// Layout 1.3 has the same fields as 1.2, with no repair and no duplicate check.
				BLog.log("Chargement Clients : version 1.3");
				tmp = rf.readUTF();
				newId.ResetGenerator(Long.parseLong(tmp));
				tmp = rf.readUTF();
				while (tmp.compareTo("NEW.CLIENT") == 0) {
					tmpClient = new Client();
					tmpClient.initialize();
					tmpClient.setId( Integer.parseInt(rf.readUTF()) );
					tmpClient.setDenomination( rf.readUTF() );
					tmpClient.setAdresse( rf.readUTF() );
					tmpClient.setCodepostal( rf.readUTF() );
					tmpClient.setLocalite( rf.readUTF() );
					tmpClient.setPays( rf.readUTF() );
					tmpClient.setTva( rf.readUTF() );
					tmpClient.setTauxTVA( rf.readUTF() );
					tmpClient.setExprTVA( rf.readUTF() );
					tmpClient.setTelephone1( rf.readUTF() );
					tmpClient.setTelephone2( rf.readUTF() );
					tmpClient.setFax( rf.readUTF() );
					tmpClient.setEmail( rf.readUTF() );
					tmpClient.setContact( rf.readUTF() );
					tmpClient.setComment( rf.readUTF() );
					
					//// Implementation of a CHUNKS database
					tmpClient.addChunks(chunks);
					//// Update Client Store
					allClients.addElement(tmpClient); 
					tmp = rf.readUTF();
				}
            } else if (tmp.compareTo("EVDALOR.CLIENTS:1.4") == 0) {
                // Layout 1.4 adds a parent id after the comment.
                BLog.log("Chargement Clients : version 1.4");
				tmp = rf.readUTF();
				newId.ResetGenerator(Long.parseLong(tmp));
				tmp = rf.readUTF();
				while (tmp.compareTo("NEW.CLIENT") == 0) {
					tmpClient = new Client();
					tmpClient.initialize();
					tmpClient.setId( Integer.parseInt(rf.readUTF()) );
					tmpClient.setDenomination( rf.readUTF() );
					tmpClient.setAdresse( rf.readUTF() );
					tmpClient.setCodepostal( rf.readUTF() );
					tmpClient.setLocalite( rf.readUTF() );
					tmpClient.setPays( rf.readUTF() );
					tmpClient.setTva( rf.readUTF() );
					tmpClient.setTauxTVA( rf.readUTF() );
					tmpClient.setExprTVA( rf.readUTF() );
					tmpClient.setTelephone1( rf.readUTF() );
					tmpClient.setTelephone2( rf.readUTF() );
					tmpClient.setFax( rf.readUTF() );
					tmpClient.setEmail( rf.readUTF() );
					tmpClient.setContact( rf.readUTF() );
					tmpClient.setComment( rf.readUTF() );
					// Integer.parseInt fails on an empty string. The 2.0 branch guards against
					// that, but this one does not.
					tmpClient.setParentId( Integer.parseInt(rf.readUTF()) );
					tmpClient.addChunks(chunks);
					allClients.addElement(tmpClient);
                    tmp = rf.readUTF();
                }
            // Version 2.0: each client is one record of \0-delimited fields
            } else if ( tmp.compareTo("EVDALOR.CLIENTS:2.0") == 0 ) {
                BLog.log("Chargement Clients : version 2.0");
				tmp = rf.readUTF(); 
				newId.ResetGenerator( Long.parseLong(tmp) );
				tmp = rf.readUTF();
				while (tmp.compareTo("NEW.CLIENT") == 0) {
					tmpClient = new Client();
                    // Kept in the outer variable so the catch block can dump the last record read.
                    sector = rf.readUTF();
                    // Tokens are taken in the fixed field order below, so a record with too few
                    // fields fails on whichever token is missing.
                    qrec = new QRecString(rBuffer,sector,cdelim);                
					tmpClient.setId( Integer.parseInt(qrec.nextToken()) );
					tmpClient.setDenomination( qrec.nextToken() );
					tmpClient.setAdresse( qrec.nextToken() );
					tmpClient.setCodepostal( qrec.nextToken() );
					tmpClient.setLocalite( qrec.nextToken() );
					tmpClient.setPays( qrec.nextToken() );
					tmpClient.setTva( qrec.nextToken() );
					tmpClient.setTauxTVA( qrec.nextToken() );
					tmpClient.setExprTVA( qrec.nextToken() );
					tmpClient.setTelephone1( qrec.nextToken() );
					tmpClient.setTelephone2( qrec.nextToken() );
					tmpClient.setFax( qrec.nextToken() );
					tmpClient.setEmail( qrec.nextToken() );
					tmpClient.setContact( qrec.nextToken() );
					tmpClient.setComment( qrec.nextToken() );
					tmp = qrec.nextToken();
					// An empty parent id is stored as 0.
					if (tmp.length()==0) {
						tmp = "0";
					}
					tmpClient.setParentId( Integer.parseInt(tmp) );
					tmpClient.setAdresseLivr( qrec.nextToken() );
					tmpClient.setCodepostalLivr( qrec.nextToken() );
					tmpClient.setLocaliteLivr( qrec.nextToken() );
					tmpClient.setPaysLivr( qrec.nextToken() );
					tmp = qrec.nextToken();
					// Only the exact string "T" enables the delivery address. Any other value
					// disables it.
					if (tmp.compareTo("T") == 0) {
						tmpClient.setLivraisonAdr(true);
					} else {
						tmpClient.setLivraisonAdr(false);
					}
					
					//// Implementation of a CHUNKS database
					tmpClient.addChunks(chunks);
					allClients.addElement(tmpClient);
                    tmp = rf.readUTF();
                }
            }
 			// Reached only when the loop ends on a string that is not a record marker.
 			rf.close();
			
		} catch (IOException e) {
			// On an IOException, whatever was read so far stays in allClients. The last 2.0 record
			// is then dumped as hex.
			BLog.warn(11004);
			if (rf != null) {
				try {
					rf.close();
				} catch (IOException ce) {
				}
			}
			BLog.log("FILE:" + PZ.getUserDir() + fileName);
		  	e.printStackTrace();
		  	
		  	//// DEBUG ALL STRING
		  	System.out.println("*** DBClients STATUS ***");
		  	System.out.println("Size: " + allClients.size());
		  	
				System.out.println("BEGIN Last Sector -----------");
				if (sector != null) {
					try {
		  				// Encodes with the UTF-8 charset. If that throws, the bytes are dumped in
		  				// the platform default encoding instead.
		  				System.out.println(PZ.Bytes2Hex(sector.getBytes("utf8")));
		  			}  catch (Exception ee) {
		  				System.out.println("NON UTF CODED:");
		  				System.out.println(PZ.Bytes2Hex(sector.getBytes()));
		  			}
    			} else {
    				System.out.println("null");
    			}
    			System.out.println("END Last Sector -------------");
		}
		chron = BLog.LogChrono(chron,"Chargement fichier clients (" + allClients.size() + " enreg).");
		BLog.log("Soit " + (1000/( (float)chron / (float)allClients.size() )) + " clients/s.");
		// Logs how much the chunks store reduced string memory, as a whole percentage.
		BLog.log("Deflation memoire : " + (int) (chunks.getDeflatedFactor()*100) + " %.");
	}	

	
}
