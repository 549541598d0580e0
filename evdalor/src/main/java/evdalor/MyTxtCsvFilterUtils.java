package evdalor;

/**
 * Extension helper of MyTxtCsvFilter: the same getExtension as MyImageFilterUtils.
 */
public class MyTxtCsvFilterUtils extends MyImageFilterUtils {
}
