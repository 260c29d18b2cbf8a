package jalralio.smodulos;

import java.math.BigDecimal;

import jalralio.smodulos.jpa.Articulo;
import jalralio.smodulos.util.Calculador;

/**
 * Precios de un artículo con y sin impuestos
 */
public class ArticuloAuxiliar {
    //precio 1 con impuestos
    private final BigDecimal precio1;
    //precio elegido sin impuestos
    private final BigDecimal precioSinSel;
    //precio elegido con impuestos
    private final BigDecimal precioSel;

    /**
     * @param art artículo
     * @param n precio elegido (1 a 4)
     * @param dec decimales de los precios con impuestos
     */
    public ArticuloAuxiliar(Articulo art, int n, int dec) {
        Calculador calc=new Calculador();
        precio1=calc.calcularPrecioConImpuestos(art.getPrecio1(), art.getImpuestoList(), art.getIepsActivo(), art.getCuotaIeps(), dec);
        switch(n){
            case 2:
                precioSinSel=art.getPrecio2();
                break;
            case 3:
                precioSinSel=art.getPrecio3();
                break;
            case 4:
                precioSinSel=art.getPrecio4();
                break;
            default:
                precioSinSel=art.getPrecio1();
        }
        precioSel=calc.calcularPrecioConImpuestos(precioSinSel, art.getImpuestoList(), art.getIepsActivo(), art.getCuotaIeps(), dec);
    }

    public BigDecimal getPrecio1() {return precio1;}
    public BigDecimal getPrecioSinSel() {return precioSinSel;}
    public BigDecimal getPrecioSel() {return precioSel;}
}
