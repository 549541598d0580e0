package evdalor.utils;

import java.util.ArrayList;

/**
 * Class permettant d'implementer une liste sous la forme d'un tableau bidouille..
 */
public class SparseArray
{
  ArrayList array;  
  Object defaultValue;  
  int csize;

  /**
   * Creation de la liste.
   */
  public SparseArray() 
  {
	this.array = new ArrayList();
	this.defaultValue = null;
	csize = 0;
  }
  
 /**
  * Creation de la liste.
  * @param defaultValue valeur par default des elements.
  */
  public SparseArray( Object defaultValue )
  {
	this.array = new ArrayList();
	this.defaultValue = defaultValue;
	csize = 0;
  }
  
/**
 * Ajout d'une valuer par defaut.
 * @param defaultValue valeur par default.
 */
  public void setDefaultValue(Object defaultValue)
  {
        this.defaultValue = defaultValue;
  }
/**
 * Je retour la valeur par default.
 * @return valeur par default.
 */
  public Object getDefaultValue()
  {
      return(defaultValue);
  }

/**
 * Remise à zéro.
 */
  public void clear()
  {
      if(array.size() > 0)
      {
        array = new ArrayList();
      }
      csize = 0;
  }
  
  /**
   * Calcul de la taille utile (jusqu'au dernier element non nul).
   */
  private void _compute_csize_()
  {
     // Example: slots [a, null, b, null, null] give csize 3.
     csize=array.size();
     while(csize>0)
     {
       if(array.get(csize-1)!=null)
       {
           return;
       }
       csize--;
     }
  }

/**
 * ajout d'un element dans la liste.
 * @param index index.
 * @param element element a ajouter.
 */
  public void set( int index, Object element )
  {
	while( array.size() <= index )
	{
	  array.add(null);
	}
	// Compared by reference, not equals: only the very default object is stored as null, an equal
	// copy is kept.
	if( element != defaultValue )
	{
	  array.set( index, element );
	}
	else
	{
	  array.set( index, null );
	}
     
     // csize must stay the index after the last non-null slot; get and size depend on it.
     _compute_csize_();
  }
  
 /**
  * Suppression d'un element.
  * @param index element à supprimer
  */
  public void remove( int index)
  {
     if( index < array.size() )
     {
	  // Shifts every later element down by one, unlike set which keeps positions.
	  array.remove(index);
    }
    
     _compute_csize_();
  }

  
  /**
   * Je retourne l'element.
   * @param index emplacement. 
   * @return un object.
   */
  public Object get( int index )
  {
	Object r = null;
	
    // Slots past csize and null slots both read as the default value.
    if( index < csize ) 
    {
        r=array.get(index);
    }
	if( r == null )
	{
	  return( defaultValue );
	}
	else
	{
	  return( r );
	}
  }
  
  /**
   * Je retourne la taille de la liste.
   * @return retourne la taille de la liste.
   */
  public int size() 
  {
   return(csize);
  }
}
