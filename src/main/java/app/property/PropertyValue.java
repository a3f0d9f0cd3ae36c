/*
 * Holds one named property tagged with a numeric type code. An int is kept in booleanValue,
 * alongside a float, a string and a boolean flag, and toString picks which of them to print from
 * the code. Instances are duplicated through the copy constructor or copy().
 */
package app.property;

public class PropertyValue {

    boolean booleanFlag;
    String name;
    /**
     * Starts as NaN; the int constructor leaves it so unless the code is 901.
     */
    private float floatValue = Float.NaN;
    /**
     * Starts at Integer.MIN_VALUE, which stays when a constructor fills only floatValue.
     */
    private int booleanValue = Integer.MIN_VALUE;
    // Type codes: 900 int, 901 float, 902 color, 903 string, 904 boolean, 905 float-valued
    private int type;
    private String stringValue = null;

    /**
     * Copies every field, including the code and all value slots, whichever one the code uses.
     */
    public PropertyValue(PropertyValue v) {
        name = v.name;
        type = v.type;
        booleanValue = v.booleanValue;
        floatValue = v.floatValue;
        stringValue = v.stringValue;
        booleanFlag = v.booleanFlag;
    }

    public PropertyValue copy(){
        return new PropertyValue(this);
    }
    public static String formatArgbHex(int i) {
        // Left-pads with zeros and keeps the last eight hex digits: 255 gives "#000000ff" and -1
        // gives "#ffffffff".
        String hex = "00000000" + Integer.toHexString(i);
        return "#" + hex.substring(hex.length() - 8);
    }

    public boolean isBooleanFlag() {
        return booleanFlag;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public int getIntValue() {
        return booleanValue;
    }

    public String getName() {
        return name;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getType() {
        return type;
    }

    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }

    public void setIntValue(int booleanValue) {
        this.booleanValue = booleanValue;
    }

    @Override
    public String toString() {
        String str = name + ":";
        // Codes 901 and 905 both print the float, and 902 prints the int in hex; any code not
        // listed prints the name followed by four question marks.
        switch (type) {
            case 900:
                return str + booleanValue;
            case 901:
                return str + floatValue;
            case 902:
                return str + formatArgbHex(booleanValue);
            case 903:
                return str + stringValue;
            case 904:
                return str + booleanFlag;
            case 905:
                return str + floatValue;
        }
        return str + "????";
    }

    public PropertyValue(String name, int type, int value) {
        this.name = name;
        this.type = type;
        // Only code 901 turns the int into a float, for example 3 into 3.0, and leaves
        // booleanValue at Integer.MIN_VALUE; every other code keeps the int and leaves floatValue
        // at NaN.
        if(type == 901){
            floatValue = (float)value;
        }
        else {
            booleanValue = value;
        }

    }

    public PropertyValue(String name, int type, float value) {
        this.name = name;
        this.type = type;
        // The float is stored whatever the code is, so booleanValue stays at Integer.MIN_VALUE and
        // stringValue stays null.
        floatValue = value;
    }

}
