// Stand-in for AigeStudio DatePicker (cn.aigestudio.datepicker): how days are picked.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE, MULTIPLE, NONE
}
