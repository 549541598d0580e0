package bradetor.libraries.mintk.impl.cap;

// Marker interface shared by the layout capabilities
public interface Layout_ {
}
