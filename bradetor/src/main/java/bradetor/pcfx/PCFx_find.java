/*
 * Searches the sequence after the in keyword for the value at position 1 and returns a list of
 * every place it matches. Strings are scanned for non-overlapping substrings. Lists whose
 * qualified type is 128 compare pair values and report pair keys. Other sequences compare elements
 * against a decoded copy of the needle and report offsets. An empty result list means no match.
 */
package bradetor.pcfx;

import bradetor.Node;
import bradetor.PCoder;

public class PCFx_find
extends PCFx
{
 


   /**
    * Adds to res the key of the pair found at offset p, or the offset itself.
    */
   private final void addRef( final Node res, final Node xnode, final int p)
      throws Exception
      {
        // A negative offset adds nothing to res.
        if (p >= 0)
          { // found offset:
            final Node znode = xnode.elementAt( p);
            if (znode.isValidPair())
              res.addElement( new Node( Node.getPairKey( znode))); // store the key of the pair
            else
              res.addElement( new Node( p)); // store the offset of the subnode
          } // found offset
      } // addRef



   public Node eval( Node startAt)
      throws Exception
      {
        Node res                   = null;      
        startAt.requirePCode( 2, PCoder.PC_IN);
        startAt.isGoodArgsCnt( 4);
        // S in L
        final Node xnode = startAt.getSubNode( 3, 6684864);
        
        // The types allowed for the needle depend on whether the haystack is a string.
        int typePossible = 0;
        if (xnode.getType() == 64)
          typePossible = 2097216;
        else
          typePossible = 268410859;

        final Node snode = startAt.getSubNode( 1, typePossible);
        int p = -1;

        res = Node.createEmptyList();

        if (xnode.getQType() == 128)
          { // XList
            Node znode = null;
                
            for (int i = 0; i < xnode.size(); ++i)
              { // find ref loop
                znode = xnode.elementAt( i);
                // For a pair, only its value is compared; addRef then reports the pair's key
                // instead of the index i.
                if (znode.isValidPair())
                  znode = Node.getPairValue( znode);
            
                if (Node.equalsNodes( znode, snode))
                  { // store reference
                    p = i;
                    addRef( res, xnode, p);
                  } // store reference
              } // find ref loop
            
            return res;
          } // XList
        else
        if (xnode.getType() == 64)
          { // find string
            snode.requireNodeType( 2097216);
            
            p = 0;
            final String x = xnode.getString();
            final String s = snode.getString();
          
            // An empty haystack or needle gives an empty result. Advancing p by the needle length
            // skips overlaps: "aaaa" searched for "aa" gives offsets 0 and 2.
            if ((x.length() > 0) && (s.length() > 0))
              while (p >= 0)
                {
                  p = x.indexOf( s, p);
                  if (p >= 0)
                    {
                      res.addElement( new Node( p));
                      p += s.length();
                    } // store reference
                } // find ref loop
            
            return res;
          } // find string
        else
          { // search in other sequences
            Node znode = null;
            // Elements are compared against the decoded form of the needle, not against the needle
            // as given.
            final Node snode2 = Node.quoteEncoded_decode( snode);
            for (int i = 0; i < xnode.size(); ++i)
              { // find ref loop
                znode = xnode.elementAt( i);
                if (Node.equalsNodes( znode, snode2))
                  { // store reference
                    p = i;
                    res.addElement( new Node( p));
                  } // store reference
              } // find ref loop
            
            return res;
          } // search in other sequences
  } // eval
  
  
 
} // PCFx_find
