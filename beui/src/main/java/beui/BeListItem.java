package beui;

/**
 * Marks an object that a document list holds as one of its items.
 */
public interface BeListItem {
}
