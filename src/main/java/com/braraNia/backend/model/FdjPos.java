/*
 * Holds one FdjPos entry as Gson reads it from upper-case JSON keys, and moves it between Android
 * components as a Parcel. writeToParcel and the protected constructor, reached through CREATOR,
 * must walk the same fields in the same order. Strings and the two doubles go across directly.
 * Each of the four nullable Booleans is packed into one byte by toByte and unpacked inline in the
 * constructor, so null, true and false all survive the trip.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FdjPos implements Parcelable {
    @SerializedName("ID")
    @Expose
    private String iD;
    /**
     * cX and cY are primitive doubles, so a missing key leaves 0.0 and they are never null. That
     * is why they use writeDouble, while the Booleans need a byte code.
     */
    @SerializedName("CX")
    @Expose
    private double cX;
    @SerializedName("CY")
    @Expose
    private double cY;
    @SerializedName("TERMINAL")
    @Expose
    private String tERMINAL;
    @SerializedName("ENSEIGNE")
    @Expose
    private String eNSEIGNE;
    @SerializedName("ADRESSE")
    @Expose
    private String aDRESSE;
    @SerializedName("VILLE")
    @Expose
    private String vILLE;
    @SerializedName("FERME")
    @Expose
    private String fERME;
    /**
     * The four offer flags are boxed Booleans, so a missing key leaves null. The Parcel code keeps
     * null as a third state, distinct from false.
     */
    @SerializedName("OFFRE_TIRAGE")
    @Expose
    private Boolean oFFREeTIRAGE;
    @SerializedName("OFFRE_PARIONS_SPORT")
    @Expose
    private Boolean oFFREPARIONSSPORT;
    @SerializedName("OFFRE_PARIONS_DIRECT")
    @Expose
    private Boolean oFFREPARIONSDIRECT;
    @SerializedName("OFFRE_AMIGO_LIVE")
    @Expose
    private Boolean oFFREAMIGOLIVE;

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public double getCX() {
        return cX;
    }

    public void setCX(double cX) {
        this.cX = cX;
    }

    public double getCY() {
        return cY;
    }

    public void setCY(double cY) {
        this.cY = cY;
    }

    public String getTERMINAL() {
        return tERMINAL;
    }

    public void setTERMINAL(String tERMINAL) {
        this.tERMINAL = tERMINAL;
    }

    public String getENSEIGNE() {
        return eNSEIGNE;
    }

    public void setENSEIGNE(String eNSEIGNE) {
        this.eNSEIGNE = eNSEIGNE;
    }

    public String getADRESSE() {
        return aDRESSE;
    }

    public void setADRESSE(String aDRESSE) {
        this.aDRESSE = aDRESSE;
    }

    public String getVILLE() {
        return vILLE;
    }

    public void setVILLE(String vILLE) {
        this.vILLE = vILLE;
    }

    public String getFERME() {
        return fERME;
    }

    public void setFERME(String fERME) {
        this.fERME = fERME;
    }

    public Boolean getOFFRETIRAGE() {
        return oFFREeTIRAGE;
    }

    public void setOFFRETIRAGE(Boolean oFFREeTIRAGE) {
        this.oFFREeTIRAGE = oFFREeTIRAGE;
    }

    public Boolean getOFFREPARIONSSPORT() {
        return oFFREPARIONSSPORT;
    }

    public void setOFFREPARIONSSPORT(Boolean oFFREPARIONSSPORT) {
        this.oFFREPARIONSSPORT = oFFREPARIONSSPORT;
    }

    public Boolean getOFFREPARIONSDIRECT() {
        return oFFREPARIONSDIRECT;
    }

    public void setOFFREPARIONSDIRECT(Boolean oFFREPARIONSDIRECT) {
        this.oFFREPARIONSDIRECT = oFFREPARIONSDIRECT;
    }

    public Boolean getOFFREAMIGOLIVE() {
        return oFFREAMIGOLIVE;
    }

    public void setOFFREAMIGOLIVE(Boolean oFFREAMIGOLIVE) {
        this.oFFREAMIGOLIVE = oFFREAMIGOLIVE;
    }

    public static final Parcelable.Creator<FdjPos> CREATOR = new Parcelable.Creator<FdjPos>() {
        public FdjPos createFromParcel(Parcel in) {
            return new FdjPos(in);
        }

        public FdjPos[] newArray(int size) {
            return new FdjPos[size];
        }
    };

    // Booleans are written as bytes: 0 = null, 1 = true, 2 = false
    private static byte toByte(Boolean value) {
        // The null test has to come first: evaluating value ? 1 : 2 on a null Boolean would unbox
        // it and throw NullPointerException.
        return (byte) (value == null ? 0 : value ? 1 : 2);
    }

    /**
     * This field order is the wire format the constructor depends on; a field added in one place
     * and not the other shifts every later read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iD);
        dest.writeDouble(cX);
        dest.writeDouble(cY);
        dest.writeString(tERMINAL);
        dest.writeString(eNSEIGNE);
        dest.writeString(aDRESSE);
        dest.writeString(vILLE);
        dest.writeString(fERME);
        dest.writeByte(toByte(oFFREeTIRAGE));
        dest.writeByte(toByte(oFFREPARIONSSPORT));
        dest.writeByte(toByte(oFFREPARIONSDIRECT));
        dest.writeByte(toByte(oFFREAMIGOLIVE));
    }

    protected FdjPos(Parcel in) {
        this.iD = in.readString();
        this.cX = in.readDouble();
        this.cY = in.readDouble();
        this.tERMINAL = in.readString();
        this.eNSEIGNE = in.readString();
        this.aDRESSE = in.readString();
        this.vILLE = in.readString();
        this.fERME = in.readString();
        // Each flag decodes as follows: 0 gives null, 1 gives true, and any other byte gives
        // false. The conditional has type Boolean, so the null branch is stored without unboxing.
        // For example, false was written as 2, which is neither 0 nor 1, so it comes back as
        // Boolean.FALSE.
        byte tirage = in.readByte();
        this.oFFREeTIRAGE = tirage == 0 ? null : tirage == 1;
        byte parionsSport = in.readByte();
        this.oFFREPARIONSSPORT = parionsSport == 0 ? null : parionsSport == 1;
        byte parionsDirect = in.readByte();
        this.oFFREPARIONSDIRECT = parionsDirect == 0 ? null : parionsDirect == 1;
        byte amigoLive = in.readByte();
        this.oFFREAMIGOLIVE = amigoLive == 0 ? null : amigoLive == 1;
    }

    /**
     * Returns 0, so the parcel is not flagged as holding file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
