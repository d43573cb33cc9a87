/*
 * Holds one match: the home and guest team, the goals for each side, and an id. Every field starts
 * at -1, which marks it as not yet set. hatTeams and hatTore report whether both teams, or both
 * scores, hold a value of 0 or more.
 */
package de.valmeto.myliga;

class Spiel {

    /**
     * The has-checks treat any negative value as unset, so 0 is a valid team index and a valid
     * score.
     */
    private int heim = -1;
    private int gast = -1;
    private int tore = -1;
    private int gegentore = -1;
    private int IdNr = -1;

    public void setHeim(int heim) {
        this.heim = heim;
    }

    public void setGast(int gast) {
        this.gast = gast;
    }

    public void setTore(int tore) {
        this.tore = tore;
    }

    public void setGegentore(int gegentore) {
        this.gegentore = gegentore;
    }

    public void setIdNr(int IdNr) {
        this.IdNr = IdNr;
    }

    public int getHeim() {
        return heim;
    }

    public int getGast() {
        return gast;
    }

    public int getTore() {
        return tore;
    }

    public int getGegentore() {
        return gegentore;
    }

    public int getIdNr() {
        return IdNr;
    }

    public boolean hatTeams(){
        return heim > -1 && gast > -1;
    }

    public boolean hatTore(){
        return tore > -1 && gegentore > -1;
    }

}
