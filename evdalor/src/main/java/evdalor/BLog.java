/*
 * Writes numbered warnings, recovery notices and plain log lines to standard output, and times
 * work in milliseconds. Two static tables map codes to texts: msgs for warnings and gmsgs for
 * recovery notices. warn(int) and guru(int) look a code up in their own table, then pass the text
 * to the two-argument form, falling back to a generic text when the code is absent. Because each
 * table is searched on its own, one number such as 11000 carries a different text in each.
 */
package evdalor;

/**
 * <p>This is ressources for loging indexeds  </p>
 *
 */
public class BLog {

	   /**
	    * Warning texts grouped by numeric range per area; warn(int) stops at the first matching
	    * code, so a repeated code would hide any later entry.
	    */
	   static BLogMsg[] msgs = {
	   // EVDALOR INITIAL                  20 000
		 new BLogMsg(20000,"PROBLEME DE VERSION J2RE (UTILISEZ UN PAQUETAGE INTERNATIONNAL)")
		,new BLogMsg(20001,"PROBLEME DE TRADUCTION")
	   // BedApps KERNEL
	   ,new BLogMsg(1100,"ERREUR LORS DE LA LECTURE DU FICHIER ABUSE")
	   ,new BLogMsg(1101,"ERREUR LORS DE L'ECRITURE DU FICHIER ABUSE")
	   ,new BLogMsg(1200,"ERREUR LORS DE LECTURE DU FICHIER INI")
	   ,new BLogMsg(1201,"ERREUR LORS DE L'ECRITURE DU FICHIER INI")
	   ,new BLogMsg(1202,"ERREUR LORS DE L'EFFACEMENT DU SPOOL DE CONFIGURATION")
	   ,new BLogMsg(1203,"ERREUR LORS DE L'ECRITURE DU SPOOL DE CONFIGURATION")
	   ,new BLogMsg(2100,"ERREUR - NOM D'ICONE NON VALIDE (FCT0)")
	   ,new BLogMsg(2101,"ERREUR - NOM D'ICONE NON VALIDE (FCT1)")
	   ,new BLogMsg(2200,"ERREUR - NOM DE COL INTROUVABLE")
		 // INVOICING KERNEL
		 ,new BLogMsg(100,"ERREUR DE DATE LORS DE LA VERIFICATION D'ABONNEMENT")
		 ,new BLogMsg(101,"NUM DE FACTURE HORS CHAMPS DANS LE REGISTRE D'IMPRESSIONS")
		 ,new BLogMsg(102,"ERREUR DE DATE LORS DE LA VERIFICATION DES IMPAYES")
		 ,new BLogMsg(103,"NUM DE FACTURE HORS CHAMPS DANS LE REGISTRE DES IMPAYES")
		 ,new BLogMsg(104,"ERREUR DE DATE LORS DE LA VERIFICATION DES ABONNEMENTS")
		 ,new BLogMsg(105,"ERREUR DE DATE LORS DE LA VERIFICATION DE L'ABONNEMENT EN COURS")
		   // DB CLIENTS                  11 000
		   ,new BLogMsg(11000,"ERREUR PENDANT SAUVEGARDE TRANSACT DE DBCLIENTS (DATAS MOVING)")
		   ,new BLogMsg(11001,"ERREUR PENDANT SAUVEGARDE TRANSACT DE DBCLIENTS (OLD FILE ACCESS)")		
		   ,new BLogMsg(11002,"ERREUR PENDANT SAUVEGARDE TRANSACT DE DBCLIENTS (IO ERROR)")		
		   ,new BLogMsg(11003,"PROBLEME AVEC DBCLIENTS (PRECEDENTE SAUVEGARDE NON TERMINEE)")	
		   ,new BLogMsg(11004,"ERREUR PENDANT LA LECTURE DE DBCLIENTS (IO ERROR)")
		   // DB FACTURES                 12 000
		   ,new BLogMsg(12000,"ERREUR PENDANT SAUVEGARDE TRANSACT DE DBFACTURES (DATAS MOVING)")
		   ,new BLogMsg(12001,"ERREUR PENDANT SAUVEGARDE TRANSACT DE DBFACTURES (OLD FILE ACCESS)")		
		   ,new BLogMsg(12002,"ERREUR PENDANT SAUVEGARDE TRANSACT DE DBFACTURES (IO ERROR)")		
		   ,new BLogMsg(12003,"PROBLEME AVEC DBFACTURES (PRECEDENTE SAUVEGARDE NON TERMINEE)")	
		   ,new BLogMsg(12004,"ERREUR PENDANT LA LECTURE DE DBFACTURES (IO ERROR)")
		   ,new BLogMsg(12005,"DEBORDEMENT LA LECTURE DE DBFACTURES (TROPS DE DETAILS)")
		   // DB ARTICLES                 13 000
		   ,new BLogMsg(13000,"ERREUR PENDANT LA SAUVEGARDE DES ARTICLES (IO ERROR)")
		   ,new BLogMsg(13001,"ERREUR PENDANT LA LECTURE DES ARTICLES (IO ERROR)")
		   // CHECK-INDEX                 14 000
		   ,new BLogMsg(14000,"ERREUR PENDANT LA SAUVEGARDE CHECK-INDEX (IO ERROR)")
		   ,new BLogMsg(14001,"ERREUR PENDANT LA LECTURE CHECK-INDEX (IO ERROR)")
		   // FACTURE-EXPRESS             15 000
		   ,new BLogMsg(15000,"ERREUR PENDANT LA SAUVEGARDE FACTURE-EXPRESS (IO ERROR)")
		   ,new BLogMsg(15001,"ERREUR PENDANT LA LECTURE FACTURE-EXPRESS (IO ERROR)")
		   // CLIENTS IMPORTATION         16 000
		   ,new BLogMsg(16000, "ERREUR PENDANT IMPORTATION CLIENT (IO ERROR)")
		 };

	   /**
	    * Recovery texts read only by guru(int); their codes overlap with msgs without clashing,
	    * since the tables are never searched together.
	    */
	   static BLogMsg[] gmsgs = {
	   // CLIENT XREF VERSION 11xxx
	   // INVOICE VERSION     12xxx
	   // INFO TYPE           30xxx
	   new BLogMsg(30101,"NETTOYAGE DU REGISTRE D'IMPRESSIONS")
	   ,new BLogMsg(30103,"NETTOYAGE DU REGISTRE DES IMPAYES")
	 // REPAIR ROUTINES
	   ,new BLogMsg(11000,"REPARATION DE FICHE CLIENT 1.1 (DENOMINATION MANQUANTE)")
	   ,new BLogMsg(11001,"REPARATION DE FICHE CLIENT 1.1 (IC-CHF -> EXONERATION)")
	   ,new BLogMsg(11002,"REPARATION DE FICHE CLIENT 1.1 (DOUBLON IGNORE)")
	   ,new BLogMsg(11003,"REPARATION DE FICHE CLIENT 1.2 (DENOMINATION MANQUANTE)")
	   ,new BLogMsg(11005,"REPARATION DE FICHE CLIENT 1.2 (DOUBLON IGNORE)")
	   ,new BLogMsg(11006,"REPARATION DE FICHE CLIENT (EXPRESSION TVA)")
	   ,new BLogMsg(12000,"REPARATION DE FACTURE 1.5 (DENOMINATION MANQUANTE)")
	   ,new BLogMsg(12001,"REPARATION DE FACTURE 1.5 (DOUBLON IGNORE)")
	   ,new BLogMsg(12002,"REPARATION DE FACTURE 1.4 (DENOMINATION MANQUANTE)")
	   ,new BLogMsg(12003,"REPARATION DE FACTURE 1.4 (DOUBLON IGNORE)")
	   ,new BLogMsg(12004,"REPARATION DE FACTURE 1.3 (DENOMINATION MANQUANTE)")
	   ,new BLogMsg(12005,"REPARATION DE FACTURE 1.3 (DOUBLON IGNORE)")
	   ,new BLogMsg(12006,"REPARATION DE FACTURE 1.2 (DENOMINATION MANQUANTE)")
	   ,new BLogMsg(12007,"REPARATION DE FACTURE 1.2 (DOUBLON IGNORE)")
	   ,new BLogMsg(12008,"REPARATION DE FACTURE 1.2 (IC-CHF -> EXONERATION)")
	   ,new BLogMsg(12009,"BYPASS DEBORDEMENT DE FACTURE 1.5")
	   ,new BLogMsg(12010,"REPARATION DE FACTURE 1.x (EXPRESSION TVA DU CLIENT)")
	   ,new BLogMsg(12011,"BYPASS DEBORDEMENT DE FACTURE 1.6")
	 };

	   //------------------------------------------
	   // warn methods
	   public static void warn(int code) {
		  // Linear search; setting i to the array length ends the loop after the first match, and
		  // find decides whether the fallback text is printed.
		  boolean find = false;
		  for (int i=0;i<msgs.length;i++) {
			 if (msgs[i].code == code) {
				warn(code,msgs[i].msg);
				i=msgs.length;
				find=true;
			 }
		  }
		  // An unknown code is still printed under the number given, with a generic text.
		  if (!find) warn(code,"PROBLEME INCONNU...");

	   }

	   /**
	    * Prints two lines, the prefixed code and then the message indented beneath it, e.g. "WARN
	    * : 13001 >" followed by the read-error text.
	    */
	   public static void warn(int code,String msg) {
		 System.out.println("WARN : "+code+" >");
		 System.out.println("       "+msg);
	   }

	   public static void warn(String msg) {
		 System.out.println("WARN : > "+msg);
	   }


	   //------------------------------------------
	   // GURU MEDITATION methods
	   //------------------------------------------
	   public static void guru(int code) {
		  // Same lookup as warn(int), but over gmsgs and printed with the GURU prefix.
		  boolean find = false;
		  for (int i=0;i<gmsgs.length;i++) {
			 if (gmsgs[i].code == code) {
				guru(code,gmsgs[i].msg);
				i=gmsgs.length;
				find=true;
			 }
		  }
		  if (!find) guru(code,"RECUPERATION INCONNUE...");

	   }

	   public static void guru(int code,String msg) {
		 System.out.println("GURU : "+code+" >");
		 System.out.println("       "+msg);
	   }

	   //------------------------------------------
	   // LOG methods
	   //------------------------------------------
	   public static void log(String msg) {
		 System.out.println("     > "+msg);
	   }

	   public static void logStaticModule(String module,String object,String msg) {
		 String mn=module;
		 // With an object the label becomes object@module, so logStaticModule("db","Client","ok")
		 // prints "MODULE(Client@db) : ok"; a null object leaves only the module.
		 if (object!=null) mn = object+"@"+mn;
		 System.out.println("MODULE("+mn+") : "+msg);
	   }
	   //----------------------------------------------------------
	   // Chronon Generator for timing process
	   //----------------------------------------------------------
	   static public long StartChrono() { return System.currentTimeMillis(); }

	   /**
	    * Takes a start value from StartChrono; started at 1000 and read at 1042, it prints "txt :
	    * 42ms." and returns 42.
	    */
	   static public long LogChrono(long start,String txt) {
		 long res = System.currentTimeMillis()-start;
		 log(txt+" : "+res+"ms.");
		 return res;
	   }

}
