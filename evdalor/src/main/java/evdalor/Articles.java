/*
 * Keeps the article catalogue as a Vector of Article objects and persists it to a segmented file
 * in the user directory. Edits made through add, set, sort, trim and updateInventaire call save
 * when autosave is on. save trims trailing free articles, then save_b5f rebuilds the shared Chunks
 * table from the articles, writes one ARTX segment (revision, timestamp, chunks, articles) to a
 * "new_" file and swaps it in place of the old one. load_b5f first recovers from a leftover "new_"
 * file by renaming among the main, "sv_" and "sv2_" copies, then reads the segment back in the
 * order it was written.
 */
package evdalor;

import evdalor.html.HtmlDoc;
import evdalor.io.BHeader;
import evdalor.io.BHeaderReader;
import evdalor.io.BulletInputStream;
import evdalor.io.BulletOutputStream;
import evdalor.io.Chunks;
import evdalor.io.SegmentReader_ARTX;
import evdalor.io.SegmentReader_CHKS;
import evdalor.io.SegmentWriter_ARTX;
import evdalor.io.SegmentWriter_CHKS;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

public class Articles {

	/**
	 * Raw Vector holding Article objects in display order; every index-based method casts its
	 * elements to Article.
	 */
	private Vector keys = new Vector();
    /**
     * Rebuilt by reChunks before each save and replaced by the table read from the file on load; a
     * new instance starts empty.
     */
    private Chunks	chunks = new Chunks();
	/**
	 * Off by default, so a fresh Articles (such as the result of findRef) never writes to disk
	 * when filled.
	 */
	private boolean autosave = false;
	
	public static final String DEFAULT_FILE_NAME = "articles.b5f";
	
	/**
	 * Copies each article through the Article copy constructor; autosave is copied only after the
	 * loop, so the adds on the clone never trigger a save.
	 */
	public Articles cloneSelf()	{
		Articles nart = new Articles();
		for ( int i = 0 ; i < keys.size() ; i++ )
			 nart.add(new Article(get(i)));
		nart.setAutosave(autosave);	
		return nart;
	}
	
	public void setAutosave(boolean autosave) {
	    this.autosave = autosave;
	}

	public boolean isAutosave() {
	    return autosave;
	}

	public Vector getKeys() {
	    return keys;
	}
	
	public Chunks getChunks() {
	    return chunks;
	}
	
	/**
	 * Orders articles by ref, placing refs that start with "!" right after their master and empty
	 * refs last.
	 */
	private class ArticlesComparator implements Comparator 
	{
	    public ArticlesComparator() {}
	
	    public int compare(Object o1, Object o2) {
	        int res = 0;
	        
	        Article art1 = (Article)o1;
	        Article art2 = (Article)o2;
	        
	        String r1 = art1.getRef();
	        String r2 = art2.getRef();
	
	        boolean r1_s = false; //Sous article
	        boolean r2_s = false; //Sous article
	        
	        // Moves the leading "!" to the end: "!ABC" becomes "ABC!", which sorts after "ABC" (a
	        // prefix of it) and before "ABCD" because '!' is lower than any letter or digit.
	        if ( r1.startsWith("!") ) {	//Les sous articles apres leur maitres
	            r1_s = true ;
	            r1 = r1.substring(1, r1.length() ) + "!";
	            
	        }
	        
	        if ( r2.startsWith("!") ) {	//Les sous articles apres leur maitres
	            r2_s = true ;
	            r2 = r2.substring(1, r2.length() ) + "!";
	        }
	
	        res = r1.compareTo(r2);
	        // When refs differ and one original ref is empty, the empty one is forced after the
	        // other: "" against "A" gives 1 instead of a negative value.
	        if ( res != 0 ) {    
	            if ( art1.getRef().length() == 0 )
	                res = 1 ;
	            else
	            if ( art2.getRef().length() == 0 )
	                res = -1 ;   
	        }  
	        
	        return res ;
	    }
	}

	public int size()	{
		return keys.size() ;
	}
	
	/**
	 * The ref is trimmed and each numeric text goes through Compta.parse then Compta.toPriceAmount
	 * before the Article is built; the description is kept as given.
	 */
	public void add(String ref,String description,String prix,String prixAchat,
			String inventaire, String minalarm, String aRecevoir)	{	
			add(new Article(ref.trim(),description,Compta.toPriceAmount(Compta.parse(prix)),
					Compta.toPriceAmount(Compta.parse(prixAchat)),Compta.toPriceAmount(Compta.parse(inventaire)),
					Compta.toPriceAmount(Compta.parse(minalarm)),Compta.toPriceAmount(Compta.parse(aRecevoir))));	
	}
	
	/**
	 * Appends without checking for a duplicate ref, then saves when autosave is on.
	 */
	public void add(Article narticle)	{
		keys.addElement(narticle) ;	
		if ( autosave )
            save();
	}
	
	public void set(int index, String ref,String description,String prix,String prixAchat,
			String inventaire, String minalarm, String aRecevoir)	{	
		set(new Article(ref.trim(),description,Compta.toPriceAmount(Compta.parse(prix)),
				Compta.toPriceAmount(Compta.parse(prixAchat)),Compta.toPriceAmount(Compta.parse(inventaire)),
				Compta.toPriceAmount(Compta.parse(minalarm)),Compta.toPriceAmount(Compta.parse(aRecevoir))),index);	
	}
    
    /**
     * Replaces an existing slot, or pads with blank articles so the new one lands exactly at
     * index: with size 3 and index 5, blanks fill 3 and 4 and the article goes to 5. A negative
     * index reaches setElementAt and throws.
     */
    public void set(Article article, int index)	{
    	
    	if ( index < keys.size() )
    		keys.setElementAt(article,index);
    	else {
	    	for ( int i = keys.size() ; i < index ; i++ )
	    		keys.addElement(new Article());
	    	keys.addElement(article);
    	}
		if ( autosave )
            save();
	}

    /**
     * Never fails for an index past the end: with size 2, get(4) appends blanks at 2, 3 and 4 and
     * returns the last one. These blanks are not saved here even when autosave is on.
     */
    public Article get(int index)	{
    	for ( int i = keys.size() ; i <= index ; i++ )
    		keys.addElement(new Article());
		return (Article)keys.elementAt(index); 
	}

    /**
     * Sorts in place with ArticlesComparator, then saves when autosave is on.
     */
    public void sort() {
    	
		Collections.sort(keys,new ArticlesComparator());
		if ( autosave )
            save();
    }
	
	/**
	 * Removes trailing free articles but keeps the first of the trailing free run: [A, F, F]
	 * becomes [A, F]; with no trailing free article nothing changes, and an empty list stays
	 * empty.
	 */
	public void trim()	{
		int i = keys.size() ;
		int top = i - 1 ;
		Article a ;
		// Walks backwards; top follows the lowest index of the free run and the walk stops at the
		// first article that is not free by setting i to -1.
		while ( i > 0 ) {
			a = (Article) keys.elementAt( --i );
			if ( a.isFree() )
				top = i ;
			else
				i = -1 ;
		}
		//TOP ! le vector est propre.
		Vector tkeys = keys ;
		// Builds a new Vector rather than removing in place, and the size comparison below decides
		// whether anything was dropped and a save is due.
		keys = new Vector();
		for ( int j = 0 ; j <= top ; j++ )
			keys.addElement(tkeys.elementAt(j));
		
		//Si la taille a change, sauve automatique.
		if ( tkeys.size() != keys.size() ) {
	        if ( autosave )
	            save();
		}
	}
	
	/**
	 * Stops at the first article whose isRupture is true.
	 */
	public boolean hasAlarm() {
	    for ( int i = 0 ; i < keys.size() ; i++ ) {
	        Article tmp = (Article) keys.elementAt(i) ;
	        if ( tmp.isRupture() ) 
	            return true;
	    }	    
	    return false;
	}
	
	public int getAlarmsCount() {
	    int cnt = 0;
	    for ( int i = 0 ; i < keys.size() ; i++ ) {
	        Article tmp = (Article) keys.elementAt(i) ;
	        if ( tmp.isRupture() ) 
	            cnt++;
	    }
 	    return cnt;
	}

	/**
	 * Returns a new Articles of copies, filled through the string add so each value is parsed
	 * again; the source articles are not shared.
	 */
	public Articles findRef(String Ref)	{
	    boolean descrSearch = Ref.startsWith("?");
		String search = "" ;
		String search2 = "" ;
		// A "?" prefix searches descriptions case-insensitively, a "!" prefix is stripped and
		// trimmed, and any other text is used as a ref prefix unchanged.
		if ( descrSearch )
		    search = Ref.substring(1,Ref.length()).trim().toUpperCase();
		else if ( Ref.startsWith("!") )
			search = Ref.substring(1,Ref.length()).trim();
		else
			search = Ref ;
		search2 = "!" + search ;
		
		Articles res = new Articles() ;
		// An empty ref search returns no results, whereas "?" alone matches every article with a
		// non-empty description because indexOf("") is 0.
		if ( ! descrSearch && search.length() == 0 )
			return res ;
		for (int i = 0 ; i < keys.size() ; i++)	{
			Article tmp = (Article) keys.elementAt(i) ;
			// Markup is removed from the description with HtmlDoc.unhtml before both sides are
			// upper-cased for the comparison.
			if ( descrSearch ) {
		        String strTmp = HtmlDoc.unhtml(tmp.getDescription(),true);
	            if ( strTmp.length() > 0 && strTmp.toUpperCase().indexOf(search) >= 0 ) 
			        res.add(tmp.getRef(),tmp.getDescription(),tmp.getPrix(),tmp.getPrixAchat(),tmp.getInventaire(),tmp.getMinAlarm(),tmp.getARecevoir());
			} else if ( tmp.getRef().startsWith(search) ) 
				res.add(tmp.getRef(),tmp.getDescription(),tmp.getPrix(),tmp.getPrixAchat(),tmp.getInventaire(),tmp.getMinAlarm(),tmp.getARecevoir());
			else if ( tmp.getRef().startsWith(search2))
 				for ( int k = 0 ; k < keys.size() ; k++)
				if ( (((Article)keys.elementAt(k)).getRef()).startsWith(search) ){
					// A sub-article "!"+search is returned, with its "!" stripped and the rest
					// trimmed, only if some article's ref starts with search, that is, if a master
					// exists.
					res.add(tmp.getRef().substring(1,tmp.getRef().length()).trim(),tmp.getDescription(),tmp.getPrix(),tmp.getPrixAchat(),tmp.getInventaire(),tmp.getMinAlarm(),tmp.getARecevoir());
					// Ends the inner scan after the first master found, so a sub-article is added
					// once.
					k = keys.size();
				}
		}
		return res ;
	}
	
	/**
	 * Returns the first index whose ref equals the trimmed argument exactly, or -1 when none
	 * matches or the argument is blank.
	 */
	public int refLine(String Ref)	{
		int j = size();
		String Ref2 = Ref.trim() ;
		for (int i = 0 ; i < j && Ref2.length() > 0; i++)	{
			Article tmp = (Article) keys.elementAt(i) ;
			if ( tmp.getRef().equals(Ref2) )
				return i ;
		}
		return -1 ;
	}
    
    /**
     * Adds the movement to the stock of the article found by refLine, so a negative value lowers
     * it; an unknown ref changes nothing and returns null.
     */
    public Article updateInventaire(String ref, double mouvement)	{
		int index = refLine(ref) ;
        Article article = null ;
		if ( index >= 0 ) {
			article = (Article)keys.elementAt(index) ;
			double q1 = article.getInventaireDouble();
			article.setInventaireDouble(article.getInventaireDouble() + mouvement);
			double q2 = article.getInventaireDouble();
			System.out.println("Article[" + article.getRef() + "] : mouvement[" + mouvement + "] : " + "inventaire[" + q1 + "]->[" + q2 + "]");
	        if ( autosave )
	            save();
		}	    
		return article;
	}
	
	/**
	 * One line per article in the form "ref : description (prix)".
	 */
	public Vector StringFormat()	{
		int j = size();
		Vector res = new Vector() ;
		for (int i = 0 ; i < j ; i++)	{
			Article tmp = (Article) keys.elementAt(i) ;
			res.addElement( tmp.getRef() + " : "
					+ tmp.getDescription() + " ("
					+ tmp.getPrix() + ")" ) ;
		}
		return res ;
	}
	
	
	/**
	 * Shared by every call and cleared with setLength(0) before each article is built.
	 */
	private StringBuffer myJList_sb = new StringBuffer();
	private StringBuffer myJList_sb2 = new StringBuffer();

	/**
	 * Builds two HTML renderings per article: a detailed table with labelled rows and a one-row
	 * table with ref, description and price at 20/60/20 percent widths. "{N}" in the description
	 * becomes "<br>" in both.
	 */
	public Vector MyJListItemFormat()	{
		int j = size();
		Vector res = new Vector() ;
		for (int i = 0 ; i < j ; i++)	{
			Article tmp = (Article) keys.elementAt(i) ;
			myJList_sb.setLength(0);
			myJList_sb.append("<html><body><table border=0>");
			myJList_sb.append("<tr><td valign=top><b>Ref</b></td><td>").append(HtmlDoc.unhtml(tmp.getRef(),true)).append("</td></tr>");
			myJList_sb.append("<tr><td valign=top><b>Désignation</b></td><td>").append(Options.replaceCSeq(HtmlDoc.checkBodyText(tmp.getDescription()),"{N}","<br>")).append("</td></tr>");
			myJList_sb.append("<tr><td valign=top><b>Prix Vente</b></td><td>").append(tmp.getPrix()).append("</td></tr>");
			// The purchase price row appears only when Options.show_prixAchat is true.
			myJList_sb.append( (Options.show_prixAchat ? "<tr><td valign=top><b>Prix Achat</b></td><td>"+tmp.getPrixAchat()+"</td></tr>" : "" ) );
			myJList_sb.append("<tr><td valign=top><b>Inventaire</b></td><td>").append(tmp.getInventaire()).append("</td></tr>");
			myJList_sb.append("</table></body></html>");
			
			myJList_sb2.setLength(0);
			myJList_sb2.append("<html><body><table border=0 width=\""+Integer.toString(ListDialog2.ITEM_WIDTH)+"\"><tr>");
			myJList_sb2.append("<td valign=top width=\"20%\"><b>").append(HtmlDoc.unhtml(tmp.getRef(),true)).append("</b></td>");
			myJList_sb2.append("<td valign=top width=\"60%\">").append(Options.replaceCSeq(HtmlDoc.checkBodyText(tmp.getDescription()),"{N}","<br>")).append("</td>");
			myJList_sb2.append("<td valign=top width=\"20%\" align=right>").append(tmp.getPrix()).append(Options.LocDevise).append("</td>");
			myJList_sb2.append("</tr></table></body></html>");
			res.addElement(new MyJListItem(PZ.defaultJListFont0,Color.black,myJList_sb2.toString(),myJList_sb.toString()));
		}
		return res ;
	}
	
//==========================================================================================	    

	
	static final int HD_ARTX = BHeader.makeId("ARTX");

	/**
	 * The Chunks table is sized to the article count; each article contributes through addChunks,
	 * and reserial runs once after all are added.
	 */
	public void reChunks() {
	    chunks = new Chunks(size());
	    for ( int i = 0 ; i < size() ; i++ ) {
	        Article tmp = (Article) keys.elementAt(i) ;
	        tmp.addChunks(chunks);	        
	    }
	    chunks.reserial();
	}
	
   /**
     * Tentative d'écriture atomique des donnees articles.
     */
    private boolean save_b5f(String fileName) {
		// Writes to "new_" + fileName first and replaces the main file only once the write has
		// finished, returning true only when the final rename succeeds.
		boolean saveResult = false;
		reChunks();
		long chron = BLog.StartChrono();
		int maxElement = size();
 	
		// An empty list writes nothing and returns false.
		if ( maxElement > 0 ) {
			int i = 0;
			new Client();
			try {
			    // Set before writing and reset to false on each reported failure path below.
			    Options.transactionState = true;
				
				// Any "new_" file left from an earlier run is deleted so the new write starts from
				// an empty file.
				File newF = new File(PZ.getUserDir()+"new_" + fileName) ;
				if ( newF.exists() )
					newF.delete();
				FileOutputStream outFile = new FileOutputStream(newF);
				try {
				
                // ARTX
                SegmentWriter_ARTX clrxWriter = new SegmentWriter_ARTX(this);

                //Assemblage des données dans le buffer
                BulletOutputStream out = new BulletOutputStream();
                
                // ARTX
                int offset_clt3 = out.openSegment(HD_ARTX);
                // Segment layout inside ARTX: revision int, chrono start long (read back by
                // load_b5f as a Date), the CHKS chunk segment, then the articles; load_b5f reads
                // in this same order.
                out.writeInt(Options.APP_REVISION); //Revision de données
                out.writeLong(chron);
                
                // ECRITURE ARTX
                new SegmentWriter_CHKS(chunks).writeFully(out);
                // The whole file is assembled in memory and only copied to the stream after the
                // segment is closed, so an exception while assembling leaves the output file
                // empty.
                clrxWriter.writeFully(out);
                out.closeSegment(offset_clt3);
                
				//Fichier de resultat écrit, on prend le contenu du buffer pour le copier dans le fichier
				out.writeTo(outFile);
				} finally {
				outFile.close();
				}
    			//Si tout va bien, on efface l'ancien et on sauve ce nouveau.
    			//si tout va bien on print le logo ok, sinon warn.
    			File transaction = new File(PZ.getUserDir()+fileName);
    			// When the old file is longer than the new one, it is first copied to "sv_" +
    			// fileName so the larger data survives the replacement.
    			if ( transaction.exists() ) { 
    				//Avant de detruire l'ancien, on regarde si il est plus complet.
    				if ( transaction.length() > new File(PZ.getUserDir()+"new_" + fileName).length() ) {
    					//L'ancien est plus long...
    					BLog.log("DONNEES ANCIENNE PLUS LONGUE QUE LES NOUVELLE:");
    					BLog.log("Fichier sv_" + fileName + " contient une copie de sauvegarde.");
    					// setLength(0) empties any earlier "sv_" file before the copy, so its old
    					// tail cannot remain.
    					RandomAccessFile srf = new RandomAccessFile(PZ.getUserDir()+"sv_" + fileName,"rw");
    					try {
    					srf.setLength(0);
    					RandomAccessFile mrf = new RandomAccessFile(transaction,"rw");
    					try {
    					byte[] sb = new byte[2048];
    					int stb;
    					while ( ( stb = mrf.read(sb) ) != -1 )
    						srf.write(sb,0,stb);
    					} finally {
    					mrf.close();
    					}
    					} finally {
    					srf.close();
    					}
    				}
    				//La nouvelle est moins grande ou plus grande, on detruit l'original.
    				if ( transaction.delete() ) 
    				    if ( new File(PZ.getUserDir()+"new_" + fileName).renameTo(new File(PZ.getUserDir()+fileName)) ) {
    				        // Old file deleted and new file renamed: the save counts as complete.
    				        BLog.log("Articles 3.0 : Sauvegarde transactionelle > Ok.");
    				        Options.transactionState = true;
    				        saveResult = true;
    				        
    				    } else {
    				        // Delete worked but rename failed: the data now exists only under the
    				        // "new_" name, which load_b5f's recovery looks for.
    				        BLog.warn(13000);
    				        BLog.log("DONNEES NON DEPLACABLES :");
    				        BLog.log("Fichier new_" + fileName + " au lieu de " + fileName);
    				        //Impossible de renommer le fichier. Le plus important c'est que
    				        //new_fileName contient une copie des DBArticles !
    				        Options.transactionState = false;
    				        MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon",
    				                "Un problème est survenu :\n\n" +
    				                "WARN : 13000 >\n" +
    				                "Erreur pendant la sauvegarde."
    				                ,"Continuer");
    	        		}
    				else {	
    					// The old file could not be deleted, so both files stay and the "new_"
    					// file holds this save.
    					BLog.warn(13001);
    					BLog.log("ANCIENNES DONNEES NON MODIFIABLES :");
    					BLog.log("Fichier new_" + fileName + " contient la sauvegarde");
    					//Impossible de detruire l'ancien fichier. 
    					//Il contient normalement une copie partielle des données.
    					Options.transactionState = false;
    			        MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon",
    			                "Un problème est survenu :\n\n" +
    			                "WARN : 13001 >\n" +
    			                "Erreur pendant la sauvegarde."
    			                ,"Continuer");
    				}
    			} else 
    			    //Pas d'ancien à detruire idem semblable mais plus simple..
    				if ( new File(PZ.getUserDir()+"new_" + fileName).renameTo(new File(PZ.getUserDir()+fileName)) ) {
    				       BLog.log("Articles 3.0 : Sauvegarde transactionelle > Ok.");
    				        Options.transactionState = true;
    				        saveResult = true;
    				}
			} catch (IOException e) {
				// Any I/O error leaves transactionState false and the method returns false after
				// showing the error box.
				BLog.log("SAUVEGARDE IMPOSSIBLE.");
				e.printStackTrace() ;
				Options.transactionState = false;
                MsgBox.ok(new Debugger(),"ERREUR...","OptionPane.errorIcon",
						"Erreur lors de la sauvegarde des articles: \n" +
						e.getMessage() + "\n\n" +
						"Sauvegarde impossible (Problème I/O)..." ,"Abandonner");
			}
		} else
			BLog.log("FICHIER Clients vide ... PAS DE SAUVEGARDE...");	
		chron = BLog.LogChrono(chron,"Sauvegarde fichier articles (" + size() + " enreg).");
		// Throughput is 1000 divided by chron per article: 200 articles with chron 50 log 1000 /
		// 0.25 = 4000.
		BLog.log("Soit " + (1000 / ( (float)chron / size() ) ) + " artilcles/s.");
		return saveResult;
	}
    
    

    
	/**
	 * Writes the older text format: a UTF header string, an int byte length, then a UTF-8 body of
	 * records separated by char 0.
	 */
	private void save(String fileName)	{
		long chron = BLog.StartChrono();
		int realRecords = 0;
		int maxElement = size();
		int i = 0;
		int freecnt = 0;
 		RandomAccessFile rf;
		StringBuffer body = new StringBuffer();
		char endSeg = (char)0 ;

		try {
			Article tmp ;
			rf = new RandomAccessFile
					(PZ.getUserDir()+"new_" + fileName,"rw") ;
			rf.writeUTF("EVDALOR.PERSO.ARTICLES:2.1");
            BLog.log("Sauvegarde Articles... v2.1");
            
			body.setLength(0);
			// Each record is "N" followed by ref, description, prix, prixAchat, inventaire and
			// minalarm, each passed through PZ.unescape and ended by char 0.
			for ( ; i < maxElement ; i++)	{
				tmp = (Article)keys.elementAt(i) ;
				if ( tmp.isFree() )
					freecnt++ ;
				else
					freecnt = 0 ;
				
				// freecnt counts consecutive free articles, so only the first of each free run is
				// written: [A, F, F, B] writes A, F and B, since the second F reaches 2.
				if ( freecnt <= 1 ) {
					//Fragment disponible POUR sauvegarde.
					realRecords++;
					body	.append("N").append(endSeg)
							.append(PZ.unescape(tmp.getRef(),endSeg))
							.append(endSeg)
							.append(PZ.unescape(tmp.getDescription(),endSeg))
							.append(endSeg)
							.append(PZ.unescape(tmp.getPrix(),endSeg))
							.append(endSeg)
							.append(PZ.unescape(tmp.getPrixAchat(),endSeg))
							.append(endSeg)
							.append(PZ.unescape(tmp.getInventaire(),endSeg))
							.append(endSeg)
							.append(PZ.unescape(tmp.getMinAlarm(),endSeg))
							.append(endSeg)
						;
				}
			}
			// "E" marks the end of the records after the last one.
			body.append("E").append(endSeg);
 			byte[] buf = body.toString().getBytes("UTF8") ;
			// The length is the UTF-8 byte count, not the character count.
			rf.writeInt(buf.length);
	        rf.write(buf);
			rf.close();
			
			//Si tout va bien, on efface l'ancien et on sauve ce nouveau.
			//si tout va bien on print le logo ok, sinon warn.

			File transaction = new File(PZ.getUserDir()+fileName);
			// Same replacement scheme as save_b5f, with codes 11000 and 11001 for the rename and
			// delete failures.
			if ( transaction.exists() ) { 
				//Avant de detruire l'ancien, on regarde si il est plus complet.
				if ( transaction.length() > new File(PZ.getUserDir()+"new_" + fileName).length() ) {
					//L'ancien est plus long...
					BLog.log("DONNEES ANCIENNE PLUS LONGUE QUE LES NOUVELLE:");
					BLog.log("Fichier sv_" + fileName + " contient une copie de sauvegarde.");
					RandomAccessFile srf = new RandomAccessFile(PZ.getUserDir()+"sv_" + fileName,"rw") ;
					RandomAccessFile mrf = new RandomAccessFile(transaction,"rw") ;
					byte[] sb = new byte[256] ;
					int stb;
					while ( ( stb = mrf.read(sb) ) != -1 )
						srf.write(sb,0,stb) ;
					srf.close();
					mrf.close();
				}
				//La nouvelle est moins grande ou plus grande, on detruit l'original.
				if ( transaction.delete() )
						if ( new File(PZ.getUserDir()+"new_" + fileName).renameTo(new File(PZ.getUserDir()+fileName)) ) {
							BLog.log("DBArticles : Sauvegarde transactionelle > Ok.");
							Options.transactionState = true;
						} else { 
							BLog.warn(11000);
							BLog.log("DONNEES NON DEPLACABLES :");
							BLog.log("Fichier new_" + fileName + " au lieu de " + fileName);
					        //Impossible de renommer le fichier. Le plus important c'est que
					        //new_fileName contient une copie des DBArticles !
					        Options.transactionState = false;
				            MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon",
				                    "Un problème est survenu :\n\n" +
				                    "WARN : 11000 >\n" +
				                    "Erreur pendant la sauvegarde."
				                    ,"Continuer");
				        }
				else {	
					BLog.warn(11001);
					BLog.log("ANCIENNES DONNEES NON MODIFIABLES :");
					BLog.log("Fichier new_" + fileName + " contient la sauvegarde");
					//Impossible de detruire l'ancien fichier. 
					//Il contient normalement une copie partielle des données.
					Options.transactionState = false;
					MsgBox.ok(new Debugger(),"Avertissement...","OptionPane.warningIcon",
							"Un problème est survenu :\n\n" +
							"WARN : 11001 >\n" +
							"Erreur pendant la sauvegarde."
							,"Continuer");
				}
			} else 
			//Pas d'ancien à detruire idem semblable mais plus simple..
				if ( new File(PZ.getUserDir()+"new_" + fileName).renameTo(new File(PZ.getUserDir()+fileName)) ) {
					BLog.log("DBArticles : Sauvegarde transactionelle > Ok.");
					Options.transactionState = true;
				}
		} catch (IOException e) {
			e.printStackTrace();
			BLog.warn(13000);
				MsgBox.ok(new Debugger(),"ERREUR...","OptionPane.errorIcon",
						"Un problème est survenu :\n\n" +
						"WARN : 13000 >\n" +
						"Echec de la sauvegarde : " +
						"Sauvegarde impossible (Problème I/O)..."
						,"Abandonner");
		}
		//On donne quelques details...
		chron = BLog.LogChrono(chron,"Sauvegarde Fichier Articles (" + realRecords + " enreg).");
		BLog.log("Soit " + ( 1000 / ( ((double)chron * 1.0) / ((double)realRecords * 1.0) ) ) + " articles/s.");			
	}

	/**
	 * autosave is turned off around trim so trim's own save does not run, then restored before the
	 * file is written once.
	 */
	public void save()	{
	    boolean autos = isAutosave();
	    setAutosave(false);
	    trim();
	    setAutosave(autos);
	    save_b5f(DEFAULT_FILE_NAME);
	}
	
	/**
	 * Loads only when the main file exists, and otherwise keeps the current list; the "new_"
	 * recovery in load_b5f is reached only through that branch.
	 */
	public void load()	{
		if ( new File(PZ.getUserDir()+DEFAULT_FILE_NAME).exists() )
		    load_b5f(DEFAULT_FILE_NAME);
		trim();
	}
	
	// *************************** Lecture 3.0 *************************************

	private void load_b5f(String fileName)	{
		long chron			= BLog.StartChrono();
		// The list is cleared first, so after a read error it holds whatever articles were filled
		// before the failure.
		keys = new Vector();
        
        RandomAccessFile	rf = null;
		try {
			
		    // TENTATIVE DE REPARATION DU Fichier...
		    if ( new File(PZ.getUserDir()+"new_" + fileName).exists() ) {
		        //Le fichier new_ est reste : la derniere sauvegarde ne s'est pas terminee.
		        BLog.warn(11003);
		        MsgBox.ok(PZ.application,"Problème...","OptionPane.errorIcon",
		                "Il semble que la dernière sauvegarde du fichier " +
			            "des artilcles ne s'est pas terminé correctement.\n\n" +
			            "Peut-être que le système s'est arrêté de façon " +
			            "inattendue ou que votre disque dur connait des "+
			            "problèmes.\n\nEvdaLor va essayer de résoudre le " +
			            "problème. Il est toutefois possible que des " +
			            "données seront perdues..."
			            ,"Essayer de corriger le problème");
				File newf		= new File(PZ.getUserDir()+"new_" + fileName);
				File svf 		= new File(PZ.getUserDir()+"sv_" + fileName);
		        File oldf		= new File(PZ.getUserDir()+fileName);
		        File sv2f		= new File(PZ.getUserDir()+"sv2_" + fileName);
		        
		        boolean reussite = false;
		        
		        //On libere d'abord la place de sv2_.
		        if ( sv2f.exists() ) {
		            // If an existing "sv2_" file cannot be deleted, sv2f stays non-null and no
		            // rename is tried, so recovery reports failure.
		            if ( sv2f.delete() )
		                sv2f = null ;
		        } else
		            sv2f = null ;

				  //On garde le plus long des fichiers (original, sv_ ou new_) comme fichier principal.
				  if ( sv2f == null)
				       if ( oldf.exists() ) {
					       // The longest of the main, "new_" and "sv_" files becomes the main
					       // file; when the main one is longer, "new_" moves to "sv2_" and the
					       // main file is kept.
					       if ( oldf.length() > newf.length() ) {	
					           reussite = newf.renameTo(
					                   new File(PZ.getUserDir()+"sv2_" + fileName));
						} else 
						    //la nouvelle est plus longue (>)
						    if ( oldf.renameTo(
					                new File(PZ.getUserDir()+"sv2_" + fileName)) ) //l'original devient sv2...
						    if ( svf.exists() ) {
					            // The main file was moved to "sv2_"; if that rename fails,
					            // reussite stays false. A longer "sv_" becomes the main file and
					            // "new_" takes the "sv_" name.
					            if ( svf.length() > newf.length() ) { 
									reussite = 
									    svf.renameTo(oldf)
										&& newf.renameTo(svf) ;//Finalement on utilise sv_
						        } else 
						            reussite = newf.renameTo(oldf);
					        } else 
					            reussite = newf.renameTo(oldf);
				       } else
				       if ( svf.exists() ) {
			            // No main file: a longer "sv_" is promoted after "new_" moves to "sv2_",
			            // otherwise "new_" becomes the main file.
			            if ( svf.length() > newf.length() ) {
					           reussite = 
					                newf.renameTo(
					                        new File(PZ.getUserDir()+"sv2_" + fileName) )
									&& svf.renameTo(oldf) ;//Finalement on utilise sv_
				        } else 
				            reussite = newf.renameTo(oldf);
				       } else 
				           reussite = newf.renameTo(oldf);
				  
		        
				if ( reussite ) 
		             MsgBox.ok(PZ.application,"Correction du Problème...",
		                     "OptionPane.warningIcon", 
		                     "EvdaLor a appliqué une procédure de " +
		                     "correction du problème.\n\n" + 
		                     "Il semble que cette procédure a fonctionné "+
		                     "correctement.\n\nIl est toutefois possible "+
		                     "que des données ont été perdues au cours de "+
		                     "l'opération... Vous devriez vérifier vos données "+
		                     "après la fin du chargement.",
		                     "Continuer");
		        else
				     MsgBox.ok(PZ.application,"Correction du Problème...",
			                "OptionPane.errorIcon",
			                "EvdaLor n'a pas pu corriger le problème.\n\n"+
			                "Il semble que votre base de données est gravement "+
			                "corrompue.\n\nIl sera certainement nécessaire de "+
			                "restaurer votre base de données à partir d'une "+
			                "sauvegarde."
			                ,"Continuer");
		    }
			// OUVERTURE ET LECTURE  du Fichier..
            File inN = new File(PZ.getUserDir()+fileName);
		    FileInputStream inF = new FileInputStream(inN);
		    BulletInputStream in = new BulletInputStream(inF);
		    try {
			
		    //On charge tout ce bordel.
		    BHeader	root = BHeader.readHeader(in) ;
		    // The root header must carry the ARTX id written by save_b5f, otherwise loading stops
		    // with an IOException.
		    if (root.getId() != HD_ARTX) {
		    	BLog.log("FILE:"+PZ.getUserDir()+fileName);
		    	BLog.log("Fichier comportant une signature inconnue : " + BHeader.makeIdString(root.getId()));
		        throw new IOException("signature inconnue : " 
		        		+ BHeader.makeIdString(root.getId()));
		    } else {
		        BLog.log("=== Chargement Fichier Articles : VERSION 3.0 ===");
		        int revnum = in.readInt();
		        BLog.log("Revision : " + revnum);
		        BLog.log("Date : " + new Date(in.readLong()).toString());
		        // A file written with a higher revision than this program is rejected, while equal
		        // or lower revisions are read.
		        if ( revnum > Options.APP_REVISION ) {
		        	BLog.log("FILE:"+PZ.getUserDir()+fileName);
		        	BLog.log("Revision du fichier(" +
		        			revnum + ") plus recente que le logiciel(" +
		        			Options.APP_REVISION + ").");
		            throw new IOException("Revision du fichier(" +
		                    revnum + ") plus recente que le logiciel(" +
		                     Options.APP_REVISION + ").");
		        }
		        // The chunk table is read and assigned before the article segment is filled,
		        // matching the write order in save_b5f.
		        chunks  = new SegmentReader_CHKS(BHeaderReader.readFullBuffered(in)).getChunks();
		        new SegmentReader_ARTX(BHeaderReader.readFullBuffered(in)).fill(this);
		    }
			
		    } finally {
			// Both streams are closed on every path, including the signature and revision
			// failures.
			inF.close();
			in.close();
		    }
		} catch (IOException e) {
			// Errors are reported but not rethrown, so load returns normally and then trims
			// whatever was read.
			BLog.log("FILE:"+PZ.getUserDir()+fileName);
			e.printStackTrace();
			System.out.println("*** DB-Articles STATUS ***");
			System.out.println("Size: " + size());
			MsgBox.ok(new Debugger(),"ERREUR...","OptionPane.errorIcon",
					"Erreur lors du chargement des articles: \n" +
					e.getMessage() + "\n\n" +
					"Chargement impossible (Problème I/O)..." ,"Ignorer");
		}
		chron = BLog.LogChrono(chron,"Chargement fichier Articles (" + size() + " enreg).");
		BLog.log("Soit " + (1000 / ( (float)chron / size() ) ) + " clients/s.");
		// The deflated factor is shown as a whole percent: 0.42 logs 42 %.
		BLog.log("Deflation STRINGS="+(int)(100*chunks.getDeflatedFactor()) + " %.");
	}
}
