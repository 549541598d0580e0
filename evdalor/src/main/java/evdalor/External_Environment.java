package evdalor;

import bradetor.Bivalence;
import bradetor.Node;
import bradetor.externals.AExtVObject;

/**
 * <p>External Object Interface for Environment<BR>
 * Implements {@link AExtVObject}
 * </p>
 */
/*
   TEMPROOT
   |--Object
   |  |--External
   |     |--External_Object
   |        |--External_Environment
   |           |--version (revision, copyright)
*/
public class External_Environment implements AExtVObject
{

  /**
   * Never read by the methods shown; calls keep no per-instance state.
   */
  Node objet=null;


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Environment
 * |           |--version
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_version(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // The version number is fixed here and not taken from Options, while the revision comes from
    // Options.
    return new Node("7.1.1");
  }

/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Environment
 * |           |--revision
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_revision(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    return new Node(Options.revisionString);
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Environment
 * |           |--copyright
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_copyright(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    return new Node("Copyright (c) 2001-2012, j.dupont");
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Environment
 * |           |--product_identity
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_product_identity(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    return new Node(Options.mainWindowTitle);
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Environment
 * |           |--current_database_folder
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_current_database_folder(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // Returns the folder of the database now open, as given by PZ.getUserDir.
    return new Node(PZ.getUserDir());
  }


/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |        |--External_Environment
 * |           |--is_current_database_activated
 * |--------------------------EXTERNAL----------------------------- */
  public Node external_is_current_database_activated(Node startAt) throws Exception
  {
    startAt.isGoodArgsLength(true,1);
    // True (-1.0) only when the key is exactly "TOUCHED"; any other value, empty included, gives
    // 0.
    return new Node(Options.touchKey.equals("TOUCHED") ? -1.0 : 0);
  }



/*TEMPROOT
 * |--Object
 * |  |--External
 * |     |--External_Object
 * |--------------------------EXTERNAL----------------------------- */

  public Object clone_my_self(Bivalence bivalence)
  { return this;  // Fondamental !
  }

}
