package evdalor;

/**
 * A GlassButton drawn as a bar: used as a title bar over panels and tool dialogs.
 */
public class GlassBarButton extends GlassButton {

  public GlassBarButton() {
    super();
    roundDiameter = 0;
    setFocusable(false);
  }
}
