package evdalor;

/**
 * Petit objet personnalisé pour avoir un id auto-incrémenté ET gérable à part.
 */
  public class IdGenerator  {
    private long id ;
    public IdGenerator(){ id=0 ; }
    public IdGenerator(long id){ this.id = id ; }
    public void ResetGenerator(long id){ this.id = id ; }
    /**
     * Pre-increment: a fresh generator returns 1 first, and the value returned equals getId
     * afterwards.
     */
    public long NewId(){ return ++id ; }
    public long getId(){ return id ; }
  }
