/*
 * Holds key/value settings in a java.util.Properties in memory, backed by a file. load() fills
 * memory from the file if it exists. The get overloads read a value or fall back to a default. The
 * declare overloads set memory only, while the store overloads set a value and rewrite the whole
 * file when it changed. Typed overloads convert to and from String.
 */
package evdalor.utils;

import evdalor.BLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Gestion des propriétés persistente. ( memoire + fichier)
 */


public class PersistantProperties
{
private File file;
private Properties props;
	
		
	/**
	 * Creation de l'enrenistreur de proprietes
	 *
	 */
	public PersistantProperties(String fileName)
	{
		file = new File(fileName);
		props = new Properties();	
	}
	
	
	
	/**
	 * Chargement du fichier de config.
	 *
	 */	
	public void load()
	{
		if(file.exists())
		{
			try
			{
				FileInputStream fos = new FileInputStream(file);
				try
				{
					props.load(fos);
				}
				finally
				{
					fos.close();
				}
			}
			catch(IOException e)
			{		
				// A read failure is only logged with code 1200 and is not rethrown, so callers go
				// on with whatever is in memory.
				BLog.warn(1200,"Fichier:"+file.getAbsolutePath());	
			}
		}
	} 
	
	//--------------------------------------------------------	
	public String get(String id,String defaut)
	{
		return(props.getProperty(id,defaut));
	}
	
	public int get(String id,int defaut)
	{
		String tmp = props.getProperty(id,Integer.toString(defaut));
		
		// Text that is not an int, such as "abc", gives the default instead of an exception.
		try{return(Integer.parseInt(tmp));}
		catch(Exception e){ return(defaut);}
	}
	
	public boolean get(String id,boolean defaut)
	{
		String tmp = props.getProperty(id,Boolean.toString(defaut));
		
		// parseBoolean never throws: any text other than "true" (any case) yields false, not the
		// default.
		try{return(Boolean.parseBoolean(tmp));}
		catch(Exception e){ return(defaut);}
	}
	public double get(String id,double defaut)
	{
		String tmp = props.getProperty(id,Double.toString(defaut));
		
		try{return(Double.parseDouble(tmp));}
		catch(Exception e){ return(defaut);}
	}
	//--------------------------------------------------------	
	public void declare(String id,String value)
	{
		props.setProperty(id,value);
	}
	
	public void declare(String id,int value)
	{
		declare(id,Integer.toString(value));
	}

	public void declare(String id,boolean value)
	{
		declare(id,Boolean.toString(value));
	}
	
	public void declare(String id,double value)
	{
		declare(id,Double.toString(value));
	}
	//--------------------------------------------------------	
	public void store(String id,String value)
	{
		// The fallback "ISNOT"+value can never equal value, so a missing key counts as changed,
		// and an unchanged value skips the write.
		if(!props.containsKey(id) || (!get(id,"ISNOT"+value).equals(value)) )
		{
			props.setProperty(id,value);
			try
			{
				if(file.exists()) file.delete();
				
				File fileParent = file.getParentFile();

				if(fileParent != null && !fileParent.exists())
				{
					// Missing parent folders are created so that opening the stream on a new path
					// does not fail.
					fileParent.mkdirs();
				}
				
				
				FileOutputStream fos = new FileOutputStream(file);
				try
				{
					// Every entry is written, so values set only by declare reach the file on the
					// next store.
					props.store(fos,"");
				}
				finally
				{
					fos.close();
				}
			}
			catch(IOException e)
			{		
			
				// The new value is already in memory, so it stays there even when writing fails.
				BLog.warn(1201,"Fichier:"+file.getAbsolutePath()+" :: item:"+id);	
			}
		}
	}	

	public void store(String id,int value)
	{
		store(id,Integer.toString(value));
	}
	
	public void store(String id,boolean value)
	{
		store(id,Boolean.toString(value));
	}
	
	public void store(String id,double value)
	{
		store(id,Double.toString(value));
	}
	
	//--------------------------------------------------------	
	public Enumeration keys()
	{
		return(props.keys());
	}
}
