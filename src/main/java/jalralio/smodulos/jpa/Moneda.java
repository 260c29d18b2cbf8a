/*
 * Stores a currency: the abr, caracter and singPlur texts, an exchange rate and an image as bytes.
 * Only abr and tipoCambio can be changed after construction; the rest are fixed by the
 * constructor. Equality and hashing use only the generated id.
 */
package jalralio.smodulos.jpa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;

/**
 * Moneda en la que se vende o se factura
 */
@Entity
public class Moneda implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer monId;
    private String abr;
    private String caracter;
    private String singPlur;
    /**
     * The exchange rate keeps 12 digits with 4 decimals, so the largest storable value is
     * 99999999.9999.
     */
    @Column(precision = 12, scale = 4)
    private BigDecimal tipoCambio;
    /**
     * Stored as a large object. The constructor and getImg16 pass the array reference itself, so
     * changing that array changes this entity's value.
     */
    @Lob
    private byte[] img16;

    public Moneda() {
    }

    public Moneda(Integer monId, String abr, String caracter, String singPlur, BigDecimal tipoCambio, byte[] img16) {
        this.monId = monId;
        this.abr = abr;
        this.caracter = caracter;
        this.singPlur = singPlur;
        this.tipoCambio = tipoCambio;
        this.img16 = img16;
    }

    public Integer getMonId() {return monId;}
    public String getAbr() {return abr;}
    public void setAbr(String abr) {this.abr = abr;}
    public String getCaracter() {return caracter;}
    public String getSingPlur() {return singPlur;}
    public BigDecimal getTipoCambio() {return tipoCambio;}
    public void setTipoCambio(BigDecimal tipoCambio) {this.tipoCambio = tipoCambio;}
    public byte[] getImg16() {return img16;}

    @Override
    public int hashCode() {
        return Objects.hashCode(monId);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Moneda)) {
            return false;
        }
        Moneda other = (Moneda) object;
        return monId != null && monId.equals(other.monId);
    }
}
