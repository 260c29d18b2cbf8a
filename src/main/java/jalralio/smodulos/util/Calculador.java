package jalralio.smodulos.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import jalralio.smodulos.jpa.Impuesto;

/**
 * Cálculo de precios e impuestos (IVA, IEPS y retenciones).
 */
public class Calculador {

    /**
     * Precio con impuestos a partir del precio sin impuestos.
     * @param precioSin precio sin impuestos
     * @param impuestos impuestos del artículo
     * @param iepsActivo true si el IEPS es cuota fija incluida en el precio
     * @param cuotaIeps cuota del IEPS
     * @param decimales decimales del resultado
     * @return precio con impuestos
     */
    public BigDecimal calcularPrecioConImpuestos(BigDecimal precioSin, List<Impuesto> impuestos,
            boolean iepsActivo, BigDecimal cuotaIeps, int decimales) {
        return precioSin.multiply(factor(impuestos, iepsActivo)).setScale(decimales, RoundingMode.HALF_UP);
    }

    /**
     * Precio sin impuestos a partir del precio con impuestos (inverso de
     * calcularPrecioConImpuestos).
     * @param precioCon precio con impuestos
     * @param impuestos impuestos del artículo
     * @param iepsActivo true si el IEPS es cuota fija incluida en el precio
     * @param cuotaIeps cuota del IEPS
     * @param decimales decimales del resultado
     * @return precio sin impuestos
     */
    public BigDecimal calcularPrecioSinImpuestos(BigDecimal precioCon, List<Impuesto> impuestos,
            boolean iepsActivo, BigDecimal cuotaIeps, int decimales) {
        return precioCon.divide(factor(impuestos, iepsActivo), decimales, RoundingMode.HALF_UP);
    }

    /**
     * Base sobre la que se cobra el IVA: el importe más los otros traslados
     * (IEPS), o el importe si el IEPS es cuota.
     * @param importeSin importe sin impuestos
     * @param impuestos impuestos del artículo
     * @param iepsActivo true si el IEPS es cuota fija incluida en el precio
     * @param cuotaIeps cuota del IEPS
     * @param decimales decimales del resultado
     * @return base del IVA
     */
    public BigDecimal calcularSubtotalDeIVA(BigDecimal importeSin, List<Impuesto> impuestos,
            boolean iepsActivo, BigDecimal cuotaIeps, int decimales) {
        BigDecimal base = importeSin;
        if (!iepsActivo) {
            base = importeSin.multiply(BigDecimal.ONE.add(tasas(impuestos)[0]));
        }
        return base.setScale(decimales, RoundingMode.HALF_UP);
    }

    /**
     * Impuesto de la base: base × tasa / 100, a 2 decimales.
     * @param base base del impuesto
     * @param imp impuesto
     * @return importe del impuesto
     */
    public BigDecimal calcularImpuestoSin(BigDecimal base, Impuesto imp) {
        return base.multiply(imp.getImpuesto()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    //factor que convierte el precio sin impuestos al precio con impuestos
    private BigDecimal factor(List<Impuesto> impuestos, boolean iepsActivo) {
        BigDecimal[] t = tasas(impuestos);
        BigDecimal uno = BigDecimal.ONE;
        if (iepsActivo) {
            return uno.add(t[1]).subtract(t[2]);
        }
        return uno.add(t[0]).multiply(uno.add(t[1])).subtract(t[2]);
    }

    //suma de tasas entre 100: {otros traslados, IVA, retenciones}
    private BigDecimal[] tasas(List<Impuesto> impuestos) {
        BigDecimal[] t = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        if (impuestos == null) {
            return t;
        }
        for (Impuesto imp : impuestos) {
            BigDecimal tasa = imp.getImpuesto().movePointLeft(2);
            if (!imp.getTras()) {
                t[2] = t[2].add(tasa);
            } else if (imp.getNombre().replaceAll("[^A-Za-z]+", "").equalsIgnoreCase("IVA")) {
                t[1] = t[1].add(tasa);
            } else {
                t[0] = t[0].add(tasa);
            }
        }
        return t;
    }
}
