package evdalor.exthtml;

public interface UnPatchable {
    /*
        Marker interface: objects implementing it must not be replaced by patches.
    */
}
