/*
 * Filters file names against a list of extensions and also builds the French error message that
 * lists those extensions. accept is used for directory listings and skips directories. myAccept
 * checks a File's absolute path.
 */
package evdalor;

import java.io.File;
import java.io.FilenameFilter;

//**************************************************************************************************************
class MyFilenameFilter implements FilenameFilter 
//**************************************************************************************************************
{
	public String exts[];
	//********************************
	MyFilenameFilter(String[]	exts) 
	//********************************
	{
		setExtentions(exts);
	}




	//********************************
	public void setExtentions(String[]	exts)
	//********************************
	{
		this.exts = exts;
	}




	//********************************
	public boolean accept(File dir, String name) 
	//********************************
	{
		// The name is joined to the directory to make a File, so that directories can be
		// recognized and left out.
		File nf = new File(dir.getAbsolutePath() + File.separator + name);
		if(nf.isDirectory()) return false;	// Les répertoires ne doivent pas apparaitre à la capture !!!
		boolean res = false;
		// Each extension is tried in its given form and in upper case. With { ".pdf" }, "a.pdf"
		// and "A.PDF" match but "a.Pdf" does not. An empty array accepts nothing.
		for(int i = 0; i < exts.length; i++)
		{
			res = res | nf.getName().endsWith(exts[i]) | nf.getName().endsWith(exts[i].toUpperCase());
		}
		return res;
	}

	//********************************
	public boolean myAccept(File file) 
	//********************************
	{
		// Unlike accept, this method does not reject directories. It matches the end of the full
		// absolute path.
		String na = file.getAbsolutePath();
		boolean res = false;
		for(int i = 0; i < exts.length; i++)
		{
			res = res | na.endsWith(exts[i]) | na.endsWith(exts[i].toUpperCase());
		}
		return res;
	}

	//****************************************************
	public String errMsg()
	//****************************************************
	{
		String res = "Le fichier sélectionné n'est pas dans un format supporté.\n\n Veuillez sélectionner un fichier dont l'extension est supportée (";
		for(int i = 0; i < exts.length; i++)
		{
			res +=	"'" + exts[i] + "' ";
		}
		// trim drops the space left after the last extension. With { ".pdf", ".txt" }, the message
		// ends in "('.pdf' '.txt').".
		res = res.trim() + ").";
		
		return res;
	}


}
