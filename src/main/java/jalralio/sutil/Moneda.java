package jalralio.sutil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Convierte cantidades de dinero a letra, como van en una factura.
 */
public class Moneda {

    private static final String[] UNIDADES = {"", "UN", "DOS", "TRES", "CUATRO",
        "CINCO", "SEIS", "SIETE", "OCHO", "NUEVE"};
    private static final String[] DIECES = {"DIEZ", "ONCE", "DOCE", "TRECE",
        "CATORCE", "QUINCE", "DIECISEIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE"};
    private static final String[] DECENAS = {"", "", "VEINTE", "TREINTA", "CUARENTA",
        "CINCUENTA", "SESENTA", "SETENTA", "OCHENTA", "NOVENTA"};
    private static final String[] CENTENAS = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS",
        "CUATROCIENTOS", "QUINIENTOS", "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS",
        "NOVECIENTOS"};

    /**
     * Regresa la cantidad en letra, por ejemplo
     * "(MIL DOSCIENTOS TREINTA Y CUATRO PESOS 50/100 MN)".
     * @param cantidad cantidad decimal como texto
     * @param singular nombre de la moneda en singular (PESO)
     * @param plural nombre de la moneda en plural (PESOS)
     * @param abr abreviatura de la moneda (MN)
     * @return la cantidad en letra
     */
    public static String monedaEnLetra(String cantidad, String singular, String plural, String abr) {
        BigDecimal valor = new BigDecimal(cantidad.trim()).setScale(2, RoundingMode.HALF_UP);
        boolean negativo = valor.signum() < 0;
        valor = valor.abs();
        long entero = valor.longValue();
        int centavos = valor.subtract(BigDecimal.valueOf(entero)).movePointRight(2).intValue();

        StringBuilder sb = new StringBuilder("(");
        if (negativo) {
            sb.append("MENOS ");
        }
        sb.append(numeroEnLetra(entero));
        //millones exactos llevan DE
        if (entero >= 1000000 && entero % 1000000 == 0) {
            sb.append(" DE");
        }
        sb.append(' ').append(entero == 1 ? singular : plural);
        sb.append(' ').append(String.format("%02d", centavos)).append("/100 ").append(abr).append(')');
        return sb.toString();
    }

    //número entero hasta 999,999,999,999
    private static String numeroEnLetra(long n) {
        if (n == 0) {
            return "CERO";
        }
        int millones = (int) (n / 1000000);
        int resto = (int) (n % 1000000);
        String texto = "";
        if (millones == 1) {
            texto = "UN MILLON";
        } else if (millones > 1) {
            texto = miles(millones) + " MILLONES";
        }
        if (resto > 0) {
            texto = (texto + " " + miles(resto)).trim();
        }
        return texto;
    }

    //número hasta 999,999
    private static String miles(int n) {
        int miles = n / 1000;
        int resto = n % 1000;
        String texto = "";
        if (miles == 1) {
            texto = "MIL";
        } else if (miles > 1) {
            texto = centenas(miles) + " MIL";
        }
        if (resto > 0) {
            texto = (texto + " " + centenas(resto)).trim();
        }
        return texto;
    }

    //número hasta 999
    private static String centenas(int n) {
        if (n == 100) {
            return "CIEN";
        }
        int c = n / 100;
        int r = n % 100;
        return (CENTENAS[c] + " " + decenas(r)).trim();
    }

    //número hasta 99
    private static String decenas(int n) {
        int d = n / 10;
        int u = n % 10;
        if (d == 0) {
            return UNIDADES[u];
        } else if (d == 1) {
            return DIECES[u];
        } else if (d == 2 && u > 0) {
            return "VEINTI" + UNIDADES[u];
        } else if (u == 0) {
            return DECENAS[d];
        } else {
            return DECENAS[d] + " Y " + UNIDADES[u];
        }
    }
}
