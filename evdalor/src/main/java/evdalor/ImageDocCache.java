/*
 * Caches private copies of images, each with a Book, under string keys while JVM heap use stays at
 * half the maximum heap. put first evicts the entries touched longest ago until usage falls back
 * under that limit, then stores a copy only if there is room. getImage and getBook return null for
 * absent keys and refresh an entry's access time on each hit.
 */
package evdalor;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Internal cache for images.
 * Images are copied into the cache; when the memory usage goes above the maximum
 * load factor, the least recently accessed entries are dropped.
 */
public class ImageDocCache {
  
  class MetaItem {
    /**
     * Creation counts as an access, so a new entry is evicted after older untouched ones.
     */
    private long        lastAccess=System.currentTimeMillis();
    private BufferedImage image;
    private Book    book;
    public MetaItem(final Book book, final BufferedImage image) {
      this.image=image;
      this.book=book;
    }
    void touch() { lastAccess=System.currentTimeMillis(); }
    long getLastAccess() { return lastAccess; }
    BufferedImage getImage() { return image; }
    Book getBook() { return book; }
  }

  private double maximumLoadFactor=0.5;
  private Hashtable table = new Hashtable();
  private static final long usedMemory() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
  /**
   * Example: 300 MB in use with a 512 MB maximum heap gives about 0.59, above the 0.5 limit, so
   * put purges.
   */
  private static final double memoryUsageFactor() { return usedMemory()/((double)Runtime.getRuntime().maxMemory()); }
  
  synchronized void purgeCache() {
    while ((table.size()>0) && (memoryUsageFactor() > maximumLoadFactor)) {
      Enumeration ekeys = table.keys();
      String olderk=null;
      // The start value lies 5000 ms in the future, so entries' access times fall below it and the
      // oldest key is picked.
      long oldert=System.currentTimeMillis()+5000;
      while (ekeys.hasMoreElements()) {
        String mkey = (String)ekeys.nextElement();
        MetaItem mItem = (MetaItem)table.get(mkey);
        if (mItem.getLastAccess() < oldert) {
          oldert=mItem.getLastAccess();
          olderk=mkey;
        }
      }
      if (olderk!=null) {
        System.out.println("ImageDocumentCache.purgeCache : "+oldert);
        table.remove(olderk);
        olderk=null;
        // A collection is requested after each removal so the next usage reading can reflect the
        // freed memory.
        Runtime.getRuntime().gc();
      }
    }
  }
  
  /**
   * put a reference inside the cache pool copying the original image content into a new one.
   * @param key
   * @param book
   * @param image
   */
  public void put(final String key, final Book book, final BufferedImage image) {
    purgeCache();
    // If usage is still at or above the limit after purging, the image is not cached and later
    // lookups return null.
    if (memoryUsageFactor() < maximumLoadFactor) {
      // TYPE_CUSTOM is not accepted by this constructor, so such images are copied as
      // TYPE_INT_ARGB.
      BufferedImage cimage = new BufferedImage(image.getWidth(),image.getHeight(),image.getType()==BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : image.getType());
      Graphics g = cimage.getGraphics();
      g.drawImage(image,0,0,null);
      g.dispose();
      // A repeated key replaces the earlier entry.
      table.put(key,new MetaItem(book,cimage));
      System.out.println("ImageDocumentCache.cache.size : "+table.size());
    }
  }
  
  public BufferedImage getImage(final String key) { 
    MetaItem mItem = (MetaItem)table.get(key);
    if (mItem!=null) { mItem.touch(); return mItem.getImage(); }
    else return null;    
  }
  
  public Book getBook(final String key) { 
    MetaItem mItem = (MetaItem)table.get(key);
    if (mItem!=null) { mItem.touch(); return mItem.getBook(); }
    else return null;    
  }
  
}
