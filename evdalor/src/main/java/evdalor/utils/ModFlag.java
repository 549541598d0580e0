package evdalor.utils;

/**
 * Propriété de modification ..
 */
public interface ModFlag
{
	
	/**
	 * Objet modifié ?
	 * @return vrai ou faux.
	 */
	boolean isModFlag();
	
	
	/**
	 * Remise à 0.
	 */
	void resetModeFlag();
}
